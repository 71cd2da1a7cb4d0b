/*
 * Forwards each paging load-state update, with the list view given at construction, to
 * AMSPostListView.handleLoadState.
 */
package app.catalog.list

import androidx.paging.CombinedLoadStates
import com.obvomex.baselibrary.custompost.AMSPostListView

class PostListLoadStateLambda(
    private val postListView: AMSPostListView
) : (CombinedLoadStates) -> Unit {

    override fun invoke(loadState: CombinedLoadStates) {
        AMSPostListView.handleLoadState(postListView, loadState)
    }
}
