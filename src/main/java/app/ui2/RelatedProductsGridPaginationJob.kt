package app.ui2

import androidx.lifecycle.DebugLog
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RelatedProductsGridPaginationJob(private val fragment: ProductDetailsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = ProductDetailsFragment.getViewModel(fragment)

        class RelatedProductsGridCollector(private val fragment: ProductDetailsFragment) : FlowCollector<PagingData<Any>> {
            override suspend fun emit(state: PagingData<Any>) {
                val postListView = ProductDetailsFragment.getBinding(fragment).relatedProductsList
                postListView.gridAdapter?.also {
                    DebugLog.log("Base Library", "Inside Submit Grid")
                    postListView.gridAdapter!!.submitData(state)
                    return
                }
            }
        }

        viewModel.stateFlow.collect(RelatedProductsGridCollector(fragment))
    }
}
