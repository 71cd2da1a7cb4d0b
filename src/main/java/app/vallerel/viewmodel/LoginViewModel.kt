/*
 * Login flow state, with one LiveData per request: login, registration, verification, auth cookies
 * and profile. Each method launches a viewModelScope coroutine, which is cancelled when the view
 * model is cleared. The coroutine assigns the safeApiCall ApiResult to its field on the main
 * thread. The requests are independent, so any ordering, such as cookies before profile, is up to
 * the caller.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.LoginRepository
import app.repository.getUserProfile
import app.repository.userLogin
import app.ui.core.ApiResult
import app.ui.core.safeApiCall
import app.vallerel.android.network.models.authCookies.AuthCookiesData
import app.vallerel.android.network.models.login.LoginData
import app.vallerel.android.network.models.login.VerifyUserData
import app.vallerel.android.network.models.userProfile.UserProfileData
import kotlinx.coroutines.launch

class LoginViewModel (val repository: LoginRepository) : ViewModel() {
    val verifyUserData = MutableLiveData<ApiResult<VerifyUserData>>()
    val loginData = MutableLiveData<ApiResult<LoginData>>()
    val registerData = MutableLiveData<ApiResult<LoginData>>()
    val userProfileData = MutableLiveData<ApiResult<UserProfileData>>()
    val authCookiesData = MutableLiveData<ApiResult<AuthCookiesData>>()

    /**
     * If called twice, whichever response arrives last overwrites loginData.
     */
    fun login(apiUrl: String, map: HashMap<String,String>) {
        viewModelScope.launch {
            loginData.value = safeApiCall {
                repository.userLogin(apiUrl, map)
            }
        }
    }

    fun signUpUser(apiUrl: String, email: String, password: String) {
        viewModelScope.launch { loginRegisterUserCoroutine(apiUrl, email, password) }
    }

    /**
     * verifyUserData receives the result and then null, so its observers must handle a null value.
     */
    fun verifyUser(apiUrl: String, email: String) {
        viewModelScope.launch { loginVerifyUserCoroutine(apiUrl, email) }
    }

    // the user's WordPress auth cookies, then (LoginDataObserver) the profile
    fun fetchCookies(apiUrl: String, authToken: String) {
        viewModelScope.launch {
            authCookiesData.value = safeApiCall { repository.getUserAuthCookies(apiUrl, authToken) }
        }
    }

    /**
     * The result stays in userProfileData; nothing here clears it afterwards.
     */
    fun getUserProfile(apiUrl: String, authToken: String) {
        viewModelScope.launch {
            userProfileData.value = safeApiCall { repository.getUserProfile(apiUrl, authToken) }
        }
    }

}
