package app.ui2

import androidx.lifecycle.DebugLog
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RelatedProductsPaginationJob(private val fragment: ProductDetailsFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = ProductDetailsFragment.getViewModel(fragment)

        class RelatedProductsPaginationCollector(private val fragment: ProductDetailsFragment) : FlowCollector<PagingData<Any>> {
            override suspend fun emit(state: PagingData<Any>) {
                val postListView = ProductDetailsFragment.getBinding(fragment).relatedProductsList
                postListView.listAdapter?.also {
                    DebugLog.log("Base Library", "Inside Submit list")
                    postListView.listAdapter!!.submitData(state)
                    return
                }
            }
        }

        viewModel.stateFlow.collect(RelatedProductsPaginationCollector(fragment))
    }
}
