/*
 * Runs the profile screen's network calls: change password, edit profile, delete user, load
 * profile and load countries. Every method launches a coroutine in viewModelScope and calls
 * repository.api with headers from repository.getHeaders, wrapped in ApiUtils.safeApiCall. It then
 * writes the ApiResult to a private backing LiveData that a read-only property exposes.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.OrderHistoryRepository
import app.ui.core.ApiUtils
import app.vallerel.android.network.models.changePassword.ChangePasswordData
import app.vallerel.android.network.models.countries.CountryData
import app.vallerel.android.network.models.userProfile.UserProfileData
import app.ui.core.ApiResult
import kotlinx.coroutines.launch
import java.util.HashMap

class ProfileViewModel(
    private val repository: OrderHistoryRepository
) : ViewModel() {
    private val _userProfile = MutableLiveData<ApiResult<UserProfileData>>()
    private val _changePasswordResult = MutableLiveData<ApiResult<ChangePasswordData>>()
    private val _editProfileResult = MutableLiveData<ApiResult<UserProfileData>>()
    private val _countryData = MutableLiveData<ApiResult<CountryData>>()
    private val _deleteUserResult = MutableLiveData<ApiResult<UserProfileData>>()

    val userProfile: LiveData<ApiResult<UserProfileData>> get() = _userProfile
    val changePasswordResult: LiveData<ApiResult<ChangePasswordData>> get() = _changePasswordResult
    val editProfileResult: LiveData<ApiResult<UserProfileData>> get() = _editProfileResult
    val countryData: LiveData<ApiResult<CountryData>> get() = _countryData
    val deleteUserResult: LiveData<ApiResult<UserProfileData>> get() = _deleteUserResult

    fun changePassword(path: String?, token: String, body: HashMap<String, String>?) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value here is allowed once
            // the suspending call returns.
            _changePasswordResult.value = ApiUtils.safeApiCall {
                // A null path becomes an empty string and a null body becomes an empty map, so the
                // request is still sent.
                repository.api.changePassword(path.orEmpty(), repository.getHeaders(token), body.orEmpty())
            }
        }
    }

    /**
     * Unlike the other methods, this returns the launched Job, which lets the caller cancel or
     * join it.
     */
    fun editProfile(path: String?, token: String, body: HashMap<String, Any>?) =
        viewModelScope.launch {
            _editProfileResult.value = ApiUtils.safeApiCall {
                repository.api.updateUserProfile(path.orEmpty(), repository.getHeaders(token), body.orEmpty())
            }
        }

    fun deleteUser(path: String, authorization: String, adminPassword: String?) {
        viewModelScope.launch {
            _deleteUserResult.value = ApiUtils.safeApiCall {
                // The body carries a single password entry, and a null adminPassword is sent as an
                // empty string.
                repository.api.deleteUser(path, repository.getHeaders(authorization), hashMapOf("password" to adminPassword.orEmpty()))
            }
        }
    }

    fun getUserProfile(path: String, authorization: String) {
        viewModelScope.launch {
            _userProfile.value = ApiUtils.safeApiCall {
                repository.api.getUserProfile(path, repository.getHeaders(authorization))
            }
            _userProfile.value = null
        }
    }

    fun getCountryData(path: String) {
        viewModelScope.launch {
            _countryData.value = ApiUtils.safeApiCall {
                // Headers are built without a token here, unlike the other calls.
                repository.api.getCountries(path, repository.getHeaders())
            }
        }
    }
}
