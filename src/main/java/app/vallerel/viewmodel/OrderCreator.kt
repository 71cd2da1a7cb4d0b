/*
 * Submits an order through PaymentsCreateOrder inside viewModelScope and stores the safeApiCall
 * outcome in order.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.viewModelScope
import app.repository.PaymentsCreateOrder
import app.ui.core.ApiUtils
import kotlinx.coroutines.launch

fun PaymentsViewModel.createOrder(customerId: String, orders: HashMap<String, Any>,  paymentMethod: String) {
    viewModelScope.launch {
        // PaymentsCreateOrder takes paymentMethod before orders.
        order.value = ApiUtils.safeApiCall { PaymentsCreateOrder(repository,customerId,paymentMethod,orders)() }
    }
}
