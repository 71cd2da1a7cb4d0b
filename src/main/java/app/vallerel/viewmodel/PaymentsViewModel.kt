/*
 * Holds payment-step state in three LiveData holders: fetchPaymentMethods runs getPaymentsMethods
 * on viewModelScope to fill paymentMethods, and placeOrder passes the order on to createOrder.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ApiRepository3
import app.vallerel.android.network.models.order.CreateOrderResponse
import app.vallerel.android.network.models.payments.PaymentMethodResponse
import app.ui.core.ApiResult
import kotlinx.coroutines.launch

class PaymentsViewModel(val repository: ApiRepository3) : ViewModel() {
    val paymentMethods = MutableLiveData<ApiResult<List<PaymentMethodResponse>>>()
    val order = MutableLiveData<ApiResult<CreateOrderResponse>>()
    val paymentResult = MutableLiveData<ApiResult<Any>>()

    /** The gateways the store offers at [path] (the payment-gateways route with the chosen shipping method). */
    fun fetchPaymentMethods(path: String) {
        // The path becomes getPaymentsMethods' userId argument.
        viewModelScope.launch { getPaymentsMethods(path) }
    }

    fun placeOrder(storeId: String?, token: String, body: HashMap<String, Any?>) {
        // A null storeId becomes an empty string. The cast changes only the static type: generics
        // are erased, so the same map, null values included, reaches createOrder.
        createOrder(storeId.orEmpty(), body as HashMap<String, Any>, token)
    }
}
