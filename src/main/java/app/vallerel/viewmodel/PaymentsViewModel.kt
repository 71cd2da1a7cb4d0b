package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.PaymentsRepository
import app.vallerel.android.network.models.order.CreateOrderResponse
import app.vallerel.android.network.models.payments.PaymentMethodResponse
import api.ApiResult
import kotlinx.coroutines.launch

class PaymentsViewModel(val repository: PaymentsRepository) : ViewModel() {
    val paymentMethods = MutableLiveData<ApiResult<List<PaymentMethodResponse>>>()
    val order = MutableLiveData<ApiResult<CreateOrderResponse>>()
    val paymentResult = MutableLiveData<ApiResult<Any>>()

    fun placeOrder(storeId: String?, token: String, body: HashMap<String, Any?>) {
        viewModelScope.launch(block = OrderCreator(this@PaymentsViewModel, storeId, body, token, null))
    }
}
