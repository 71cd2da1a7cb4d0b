package app.ui2

import app.binding.FragmentPageListBinding
import app.vallerel.viewmodel.PagesViewModel
import kotlinx.coroutines.flow.FlowCollector
import n4.b2_2

class AllPagesCollector(
    private val fragment: PageListFragment
) {
    suspend fun collect() {
        val vm = fragment.viewModel as PagesViewModel
        vm.uiState.collect(
            Collector(fragment)
        )
    }
    class Collector(
        private val fragment: PageListFragment
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            value as b2_2
            // The emitted pages are not used here; only the title bar is read.
            (fragment.binding as FragmentPageListBinding).titleBar
        }
    }
}
