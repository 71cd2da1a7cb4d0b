/*
 * Passes each emitted value to the fragment's mAdapter as paging data of orders; a value of any
 * other type fails the cast.
 */
package app.ui2

import androidx.paging.PagingData
import app.vallerel.android.network.models.order.CreateOrderResponse
import kotlinx.coroutines.flow.FlowCollector

internal class OrdersCollector(val fragment: MyOrdersFragment) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        fragment.mAdapter.submitData(value as PagingData<CreateOrderResponse>)
    }
}
