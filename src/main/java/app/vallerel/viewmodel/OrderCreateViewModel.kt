package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.vallerel.android.network.models.order.CreateOrderResponse

/**
 * orderResponse holds the raw response, not wrapped in ApiResult like the other view models'
 * LiveData.
 */
class OrderCreateViewModel : ViewModel() {

    // This LiveData will hold our API response
    val orderResponse = MutableLiveData<CreateOrderResponse>()

}
