package com.obvomex.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.list.PostComposeAdapter
import app.catalog.list.PostItem
import app.catalog.list.PostListListener
import app.vallerel.android.R

/**
 * The paged posts list of the blog screens: top and bottom ad slots around the post cards ([PostComposeAdapter]),
 * one column or a two-column grid. A tap on a card goes to [PostListListener.onPostSelected].
 */
class AMSPostListComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    @JvmField val topAdView: LinearLayout
    @JvmField val bottomAdView: LinearLayout
    private val postsRecycler: RecyclerView
    private val progress: ProgressBar
    private var listener: PostListListener? = null
    private var gridView = false
    private var adapter: PostComposeAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ams_post_list_compose_view, this, true)
        topAdView = findViewById(R.id.post_list_top_ad)
        bottomAdView = findViewById(R.id.post_list_bottom_ad)
        postsRecycler = findViewById(R.id.post_list_items)
        progress = findViewById(R.id.post_list_progress)
        // Builds the first adapter and one-column layout here, so submitPagingData has an adapter
        // before the screen ever calls setGridView.
        setGridView(false)
    }

    fun setListener(listener: PostListListener) {
        this.listener = listener
    }

    /** Lays the posts out in two columns ([grid]) or one; the cards are made anew for the layout. */
    fun setGridView(grid: Boolean) {
        gridView = grid
        // Each call replaces the adapter, and the old one's pages are not carried over. The screen
        // has to submit paging data again after switching the layout.
        val postAdapter = PostComposeAdapter(context, grid) { listener?.onPostSelected(it) }
        postAdapter.addLoadStateListener { states ->
            if (states.refresh !is LoadState.Loading) {
                progress.visibility = View.GONE
                listener?.onLoadFinished()
            }
            // Only the append side ends the list; running out of earlier pages (prepend) does not
            // call onEndReached.
            if (states.append.endOfPaginationReached) listener?.onEndReached()
        }
        adapter = postAdapter
        postsRecycler.layoutManager = GridLayoutManager(context, if (grid) 2 else 1)
        postsRecycler.adapter = postAdapter
    }

    fun isGridView() = gridView

    fun startLoading() {
        progress.visibility = View.VISIBLE
        listener?.onLoadStarted()
    }

    suspend fun submitPagingData(data: PagingData<PostItem>) {
        // Goes to whichever adapter the last setGridView made. submitData suspends while this data
        // is in use, so call it from a coroutine tied to the screen's lifetime.
        adapter?.submitData(data)
    }
}
