/*
 * Coroutine body that collects the fragment view model's uiState into an OrdersCollector until the
 * collection ends or is cancelled.
 */
package app.ui2

import app.vallerel.viewmodel.CategoryProductsViewModel
import kotlinx.coroutines.CoroutineScope

internal class OrdersFetchCoroutine(val fragment: MyOrdersFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.uiState.collect(OrdersCollector(fragment))
    }
}
