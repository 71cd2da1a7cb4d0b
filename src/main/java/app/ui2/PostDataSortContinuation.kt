package app.ui2

import app.binding.PostListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import paging.PagedData
import viewmodel.PostListViewModel

class PostDataSortContinuation(private val fragment: PostComposeListFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        (fragment.viewModel as PostListViewModel).results.collect(PostDataSortCollector(fragment))
    }

    // Hands every emitted page of posts to the list view
    class PostDataSortCollector(private val fragment: PostComposeListFragment) : FlowCollector<PagedData> {
        override suspend fun emit(value: PagedData) {
            (fragment.binding as PostListBinding).postListView.submitPagingData(value)
        }
    }
}
