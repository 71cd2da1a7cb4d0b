package app.ui2

import app.binding.FragmentPageListBinding
import app.vallerel.viewmodel.PagesViewModel
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingData
import app.pagedetail.Page

/**
 * Reads the page list view each time the view model's ui state emits.
 */
class AllPagesCollector(
    private val fragment: PageListFragment
) {
    suspend fun collect() {
        val vm = fragment.viewModel
        // Suspends for as long as uiState keeps emitting or until the calling coroutine is
        // cancelled.
        vm.uiState.collect(
            Collector(fragment)
        )
    }
    class Collector(
        private val fragment: PageListFragment
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Throws ClassCastException for null or any non-PagingData value; the Page type
            // argument is not checked at runtime.
            value as PagingData<Page>
            // The emitted pages are not used here; only the page list view is read.
            fragment.binding.amsPageListView
        }
    }
}
