/*
 * Turns repository calls into observable results: each method launches a coroutine in
 * viewModelScope, wraps the call in ApiUtils.safeApiCall and stores the ApiResult in the matching
 * LiveData.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AdditionalFieldRepository
import app.vallerel.android.network.models.authCookies.AuthCookiesData
import app.vallerel.android.network.models.login.LoginData
import app.vallerel.android.network.models.userProfile.UserProfileData
import app.ui.core.ApiResult
import app.ui.core.ApiUtils
import kotlinx.coroutines.launch

class AdditionalFieldViewModel(
    val repository: AdditionalFieldRepository
) : ViewModel() {

    /**
     * Receives the outcome of the profile edit; the property shares its name with the method
     * below, which Kotlin allows.
     */
    val userProfile = MutableLiveData<ApiResult<UserProfileData>>()

    /**
     * Filled by registerUser, not by a separate login call.
     */
    val login = MutableLiveData<ApiResult<LoginData>>()

    val authCookies = MutableLiveData<ApiResult<AuthCookiesData>>()

    val userProfileRetry = MutableLiveData<ApiResult<UserProfileData>>()

    // saves the locally kept billing/shipping addresses to the signed-in user's profile
    @Suppress("UNCHECKED_CAST")
    fun userProfile(uri: String, token: String, payload: HashMap<String, Any?>) {
        viewModelScope.launch {
            // The cast is unchecked because of type erasure, so null values in payload still reach
            // the repository; value is set directly because viewModelScope runs on the main
            // thread.
            userProfile.value = ApiUtils.safeApiCall { repository.editUserProfile(uri, token, payload as HashMap<String, Any>) }
        }
    }

    fun authCookies(uri: String, token: String) {
        viewModelScope.launch {
            authCookies.value = ApiUtils.safeApiCall { repository.getUserAuthCookies(uri, token) }
        }
    }

    // a guest's checkout creates the account from the local billing data
    @Suppress("UNCHECKED_CAST")
    fun registerUser(uri: String, body: HashMap<String, Any?>) {
        viewModelScope.launch {
            login.value = ApiUtils.safeApiCall { repository.registerUser(uri, body as HashMap<String, Any>) }
        }
    }

}
