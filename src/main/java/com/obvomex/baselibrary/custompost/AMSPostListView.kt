package com.obvomex.baselibrary.custompost

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog.list.PostItem
import app.catalog.list.PostListListener

/**
 * The vendor's paged post/product list on RecyclerViews: a list and a grid recycler (the screen sets their layout
 * managers and adapters), the list/grid toggle icons above them and a loader. The adapters' load states show or hide
 * the loader and tell the screen's [PostListListener] when a load finished.
 */
class AMSPostListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var postListListener: PostListListener? = null
    var listAdapter: PagingDataAdapter<PostItem, *>? = null
    var gridAdapter: PagingDataAdapter<PostItem, *>? = null
    var isItemSelectEnabled = false
    var isSelectedItemShown = false
    /** The grid recycler is shown, else the list. */
    var gridView = false

    val viewContext: Context? get() = context

    var listIcon: ImageView? = ImageView(context)
    var gridIcon: ImageView? = ImageView(context)
    var toggleSeparator: View? = View(context)
    var listRecyclerView: RecyclerView? = RecyclerView(context)
    var gridRecyclerView: RecyclerView? = RecyclerView(context)
    private val loader = ProgressBar(context)

    init {
        orientation = VERTICAL
        val toggles = LinearLayout(context)
        toggles.gravity = Gravity.END
        toggles.addView(listIcon)
        toggles.addView(toggleSeparator, LayoutParams(1, LayoutParams.MATCH_PARENT))
        toggles.addView(gridIcon)
        addView(toggles)
        val lists = FrameLayout(context)
        lists.addView(listRecyclerView)
        lists.addView(gridRecyclerView)
        lists.addView(loader, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(lists)
        listIcon?.setOnClickListener {
            gridView = false
            updateListLayout()
        }
        gridIcon?.setOnClickListener {
            gridView = true
            updateListLayout()
        }
        updateListLayout()
    }

    fun setListener(listener: PostListListener) {
        postListListener = listener
    }

    fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        loader.visibility = View.GONE
    }

    fun getIcon(id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** Shows the grid or the list recycler as [gridView] says. */
    fun updateListLayout() {
        gridRecyclerView?.visibility = if (gridView) View.VISIBLE else View.GONE
        listRecyclerView?.visibility = if (gridView) View.GONE else View.VISIBLE
    }

    fun updateViewMode() = updateListLayout()

    /** Loads both lists anew. */
    fun refreshView() {
        listAdapter?.refresh()
        gridAdapter?.refresh()
    }

    companion object {
        const val DEFAULT_STATE = 0

        /** An adapter's load state: the loader while the first page loads, then the listener is told it finished. */
        @JvmStatic
        fun handleLoadState(view: AMSPostListView, loadState: CombinedLoadStates) {
            when (loadState.refresh) {
                is LoadState.Loading -> view.showLoader()
                is LoadState.NotLoading -> {
                    view.hideLoader()
                    view.postListListener?.onLoadFinished()
                }
                is LoadState.Error -> view.hideLoader()
            }
        }
    }
}
