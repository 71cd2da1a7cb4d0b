/*
 * Suspend job that collects the fragment view model's paging state flow and hands each PagingData
 * to the list adapter of the products view, logging each hand-off. When the list adapter is null
 * the value is dropped.
 */
package app.ui2

import android.util.Log
import androidx.paging.PagingData
import app.catalog.list.PostItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class RelatedProductsPaginationJob(private val fragment: ProductDetailsFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel

        class RelatedProductsPaginationCollector(private val fragment: ProductDetailsFragment) : FlowCollector<PagingData<PostItem>> {
            override suspend fun emit(state: PagingData<PostItem>) {
                val postListView = fragment.binding.productsView
                postListView.listAdapter?.also {
                    Log.d("Base Library", "Inside Submit list")
                    postListView.listAdapter!!.submitData(state)
                    return
                }
            }
        }

        val collector = RelatedProductsPaginationCollector(fragment)
        // collectLatest cancels a submission still running for the previous PagingData as soon as
        // a newer one arrives.
        viewModel.stateFlow.collectLatest { collector.emit(it) }
    }
}
