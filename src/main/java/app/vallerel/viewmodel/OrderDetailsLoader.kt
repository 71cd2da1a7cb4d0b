/*
 * Fetches an order's details through PaymentsGetOrderDetails with the given request model. The
 * safeApiCall outcome lands in paymentResult, not in a details field.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.viewModelScope
import app.repository.PaymentsGetOrderDetails
import app.ui.core.ApiUtils
import app.vallerel.android.network.models.order.GetOrderDetails
import kotlinx.coroutines.launch

fun PaymentsViewModel.getOrderDetails(orderId: String, getOrderDetails: GetOrderDetails) {
    viewModelScope.launch {
        paymentResult.value = ApiUtils.safeApiCall { PaymentsGetOrderDetails(repository,orderId,getOrderDetails)() }
    }
}
