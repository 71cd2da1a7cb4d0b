/*
 * Manages the shipping step: getShippingMethods queries a store's methods and updateUserProfile
 * saves address data, each launched on viewModelScope and published as an ApiResult in its own
 * LiveData. The main dispatcher of viewModelScope meets LiveData's rule that value be set on the
 * main thread.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ApiInterfaceRepository
import app.repository.shippingMethodsContinuation
import app.ui.core.ApiUtils
import app.vallerel.android.network.models.shipping.ShippingMethodModel
import app.vallerel.android.network.models.shipping.ShippingMethodResponse
import app.vallerel.android.network.models.userProfile.UserProfileData
import app.ui.core.ApiResult
import kotlinx.coroutines.launch

class ShippingViewModel(val repository: ApiInterfaceRepository) : ViewModel() {
    val userProfile = MutableLiveData<ApiResult<UserProfileData>>()
    val shippingMethods = MutableLiveData<ApiResult<List<ShippingMethodResponse>>>()

    fun getShippingMethods(storeId: String, shippingMethod: ShippingMethodModel) {
        viewModelScope.launch {
            // Each call starts an independent request; when calls overlap, whichever finishes last
            // sets shippingMethods.
            shippingMethods.value = ApiUtils.safeApiCall { repository.shippingMethodsContinuation(storeId, shippingMethod) }
        }
    }

    /** Saves the customer's shipping address to their profile; the answer lands in [userProfile]. */
    fun updateUserProfile(url: String, authToken: String, params: HashMap<String, Any>) {
        // url and authToken reach updateShippingDetails as storeId and storeKey.
        viewModelScope.launch { updateShippingDetails(url, authToken, params) }
    }
}
