package app.ui2

import androidx.paging.PagingData
import app.binding.PostListBinding
import app.catalog.list.PostItem
import app.ui.core.BaseFragment
import app.vallerel.viewmodel.FilterViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Hands every page of posts of the blog list screens' view model to their posts list view. */
class PostDataSortCollector(
    private val fragment: BaseFragment<FilterViewModel, *, *>
) : FlowCollector<PagingData<PostItem>> {
    /**
     * Suspends for as long as results keeps emitting; each page goes through emit below.
     */
    suspend fun collect() {
        val vm = fragment.viewModel
        vm.results.collect(this)
    }

    /**
     * The fragment's binding must be a PostListBinding, or this cast throws.
     */
    override suspend fun emit(value: PagingData<PostItem>) {
        (fragment.binding as PostListBinding).postListView.submitPagingData(value)
    }
}
