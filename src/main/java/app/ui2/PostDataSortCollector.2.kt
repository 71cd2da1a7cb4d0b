package app.ui2

import app.binding.PostListBinding
import app.vallerel.viewmodel.FilterViewModel
import kotlinx.coroutines.flow.FlowCollector
import n4.b2_2

class PostDataSortCollector(
    private val fragment: BlogListFragment
) {
    suspend fun collect() {
        val vm = fragment.viewModel as FilterViewModel
        vm.results.collect(
            Collector(fragment)
        )
    }

    class Collector(
        private val fragment: BlogListFragment
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val posts = value as b2_2
            (fragment.binding as PostListBinding).postListView.k(posts)
        }
    }
}
