package com.obvomex.baselibrary.custompost

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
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
import app.vallerel.android.R

/**
 * A paged list of items shown as rows or as a grid, the screen filling [listAdapter]/[gridAdapter] and their
 * recycler views; the list/grid icons switch between them. Loading shows a loader, an empty or failed first load
 * the status image.
 */
class AMSPostListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    @JvmField var gridView = false
    @JvmField var listIcon: ImageView? = null
    @JvmField var gridIcon: ImageView? = null
    @JvmField var toggleSeparator: View? = null
    var postListListener: PostListListener? = null
    var isItemSelectEnabled = false
    var isSelectedItemShown = false
    val viewContext: Context? = context
    var listAdapter: PagingDataAdapter<PostItem, out RecyclerView.ViewHolder>? = null
    var gridAdapter: PagingDataAdapter<PostItem, out RecyclerView.ViewHolder>? = null
    var listRecyclerView: RecyclerView? = null
    var gridRecyclerView: RecyclerView? = null
    private val loader: ProgressBar
    private val statusImage: ImageView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.ams_post_list_view, this, true)
        listIcon = findViewById(R.id.post_list_icon)
        gridIcon = findViewById(R.id.post_grid_icon)
        toggleSeparator = findViewById(R.id.post_toggle_separator)
        listRecyclerView = findViewById(R.id.post_list_rows)
        gridRecyclerView = findViewById(R.id.post_list_grid)
        loader = findViewById(R.id.post_list_loader)
        statusImage = findViewById(R.id.post_list_status)
        // The list and grid icons only switch the view, with no reload. Each adapter keeps the
        // pages it has already loaded.
        listIcon?.setOnClickListener {
            gridView = false
            updateListLayout()
        }
        gridIcon?.setOnClickListener {
            gridView = true
            updateListLayout()
        }
    }

    fun setListener(listener: PostListListener) {
        postListListener = listener
    }

    fun getIcon(id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** Shows the grid or the rows, as [gridView] says, with the matching icons. */
    fun updateListLayout() {
        // Both recycler views stay attached and only their visibility changes, so the hidden one
        // keeps its adapter and scroll state.
        gridRecyclerView?.visibility = if (gridView) View.VISIBLE else View.GONE
        listRecyclerView?.visibility = if (gridView) View.GONE else View.VISIBLE
        listIcon?.setImageDrawable(getIcon(if (gridView) R.drawable.menu_list_1 else R.drawable.menu_list_select))
        gridIcon?.setImageDrawable(getIcon(if (gridView) R.drawable.menu_grid_select else R.drawable.menu_grid_1))
    }

    fun updateViewMode() = updateListLayout()

    fun refreshView() {
        // Hides any earlier no-post or timeout image first, so it doesn't stay over the list while
        // the refresh runs.
        statusImage.visibility = View.GONE
        (if (gridView) gridAdapter else listAdapter)?.refresh()
    }

    fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        loader.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_STATE = 0

        /** A load of the shown adapter: the loader while the first page loads, then the items or the status image. */
        @JvmStatic
        fun handleLoadState(view: AMSPostListView, loadState: CombinedLoadStates) {
            // Emptiness is judged by the adapter now shown, whichever adapter reported this state.
            val adapter = if (view.gridView) view.gridAdapter else view.listAdapter
            // Only the first-page (refresh) state drives the loader and status image; later page
            // loads show neither.
            when (val refresh = loadState.refresh) {
                is LoadState.Loading -> view.showLoader()
                is LoadState.Error -> {
                    view.hideLoader()
                    // Every refresh error shows the timeout image, whatever its cause.
                    view.statusImage.setImageResource(R.drawable.img_timeout)
                    view.statusImage.visibility = View.VISIBLE
                    view.postListListener?.onLoadFinished()
                }
                is LoadState.NotLoading -> {
                    view.hideLoader()
                    // A missing adapter counts as empty and shows the no-post image.
                    val empty = (adapter?.itemCount ?: 0) == 0
                    view.statusImage.setImageResource(R.drawable.img_no_post)
                    view.statusImage.visibility = if (empty) View.VISIBLE else View.GONE
                    view.postListListener?.onLoadFinished()
                }
            }
        }
    }
}
