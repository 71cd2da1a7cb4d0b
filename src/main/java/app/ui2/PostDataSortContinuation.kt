/*
 * Collects the fragment's view-model results flow and submits each emitted PagingData to the post
 * list view, so the list always shows the newest paging data. invoke suspends until the flow
 * completes or the calling coroutine is cancelled.
 */
package app.ui2

import androidx.paging.PagingData
import app.binding.PostListBinding
import app.catalog.list.PostItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PostDataSortContinuation(private val fragment: BlogListFragment3) {

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.results.collect(PostDataSortCollector(fragment))
    }

    // Hands every emitted page of posts to the list view
    class PostDataSortCollector(private val fragment: BlogListFragment3) : FlowCollector<PagingData<PostItem>> {
        override suspend fun emit(value: PagingData<PostItem>) {
            fragment.binding.postListView.submitPagingData(value)
        }
    }
}
