package com.obvomex.baselibrary.myapp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.R
import appitems.AppItemAdapter
import myapps.AmsMyAppsListener

// The apps of the builder-portal account: a search field, the apps as a list or a grid (switchable), a website
// link and log out; taps, searches and the picked app reach [listener].
class AMSMyAppsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var listener: AmsMyAppsListener? = null

    @JvmField
    var searchText: TextView? = null

    // 1: the apps as a list, else as a grid.
    @JvmField
    var viewMode = 1

    val mainListAdapter = AppItemAdapter(false) { listener?.onItemClick(it) }
    val mainGridAdapter = AppItemAdapter(true) { listener?.onItemClick(it) }

    val loader: ProgressBar

    private val appList: RecyclerView
    private val viewModeButton: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.ams_my_apps_view, this, true)
        searchText = findViewById(R.id.ams_my_apps_search)
        loader = findViewById(R.id.ams_my_apps_loader)
        appList = findViewById(R.id.ams_my_apps_list)
        viewModeButton = findViewById(R.id.ams_my_apps_view_mode)
        searchText!!.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                listener?.onSearchSubmitted(view.text.toString())
                // The listener gets the query before the shown adapter reloads; the hidden adapter
                // keeps its old results.
                if (viewMode == 1) mainListAdapter.refresh() else mainGridAdapter.refresh()
            }
            // Returning false lets the keyboard's default search handling still run.
            false
        }
        findViewById<View>(R.id.ams_my_apps_search_clear).setOnClickListener {
            searchText!!.text = ""
            listener?.hideKeyboardAndClearQuery()
            // Only the shown adapter's filter is cleared.
            if (viewMode == 1) mainListAdapter.clearFilter() else mainGridAdapter.clearFilter()
        }
        viewModeButton.setOnClickListener {
            // Flips between 1 and 0; any other value counts as grid and becomes 1 on the next tap.
            viewMode = if (viewMode == 1) 0 else 1
            showViewMode()
            if (viewMode == 1) listener?.setupListView() else listener?.setupGridView()
        }
        findViewById<View>(R.id.ams_my_apps_website).setOnClickListener { listener?.openWebsite() }
        findViewById<View>(R.id.ams_my_apps_logout).setOnClickListener { listener?.loadItems() }
        for (adapter in listOf(mainListAdapter, mainGridAdapter)) {
            adapter.addLoadStateListener {
                // Only the adapter attached to the list moves the loader, so loads in the hidden
                // one don't show or hide it.
                if (appList.adapter === adapter) {
                    loader.visibility = if (it.refresh is LoadState.Loading) VISIBLE else GONE
                }
            }
        }
        // Attaches the starting adapter and button text for viewMode, which is 1 (list) unless
        // changed before init ends.
        showViewMode()
    }

    fun setListener(listener: AmsMyAppsListener) {
        this.listener = listener
    }

    private fun showViewMode() {
        if (viewMode == 1) {
            appList.layoutManager = LinearLayoutManager(context)
            appList.adapter = mainListAdapter
            viewModeButton.setText(R.string.ams_my_apps_grid)
        } else {
            appList.layoutManager = GridLayoutManager(context, 2)
            appList.adapter = mainGridAdapter
            viewModeButton.setText(R.string.ams_my_apps_list)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
        const val STABILITY_FLAG = 0
    }
}
