package app.ui2

import androidx.paging.PagingData
import app.binding.PostListBinding
import app.vallerel.viewmodel.PostListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Collects the sorted post pages of the view model into the list.
class PostDataSortLoader(private val fragment: BlogListFragment3) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.viewModel as PostListViewModel).postData.collect(PostDataSortCollector(fragment))
    }
}

class PostDataSortCollector(private val fragment2: BlogListFragment3) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        (fragment2.binding as PostListBinding).postAdapter.submitData(value)
    }
}
