/*
 * Exposes checkout LiveData for a screen to observe. The user profile is fetched here through the
 * repository's getUserProfile extension, wrapped by ApiUtils.safeApiCall into an ApiResult.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.vallerel.android.network.models.checkoutFields.CheckoutFieldData
import app.vallerel.android.network.models.userProfile.UserProfileData
import app.repository.AddressRepository
import app.ui.core.ApiResult
import app.ui.core.ApiUtils
import app.repository.getUserProfile
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CheckoutProfileViewModel(val repository: AddressRepository ): ViewModel() {
    val checkoutFieldsLiveData = MutableLiveData<ApiResult<CheckoutFieldData>>()
    val userProfileLiveData = MutableLiveData<ApiResult<UserProfileData>>()

    /** Fetches the logged-in user's profile (its saved billing and shipping addresses). */
    fun getUserProfile(url: String, authToken: String) {
        // A new coroutine per call, cancelled if the view model is cleared before the response.
        // Overlapping calls each set the value, so the last to finish wins.
        viewModelScope.launch {
            userProfileLiveData.value = ApiUtils.safeApiCall { repository.getUserProfile(url, authToken) }
        }
    }
}
