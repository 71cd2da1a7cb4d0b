package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.AdditionalFieldRepository
import app.vallerel.android.network.models.authCookies.AuthCookiesData
import app.vallerel.android.network.models.login.LoginData
import app.vallerel.android.network.models.userProfile.UserProfileData
import app.ui.core.ApiResult

class AdditionalFieldViewModel(
    val repository: AdditionalFieldRepository
) : ViewModel() {

    val userProfile = MutableLiveData<ApiResult<UserProfileData>>()

    val login = MutableLiveData<ApiResult<LoginData>>()

    val authCookies = MutableLiveData<ApiResult<AuthCookiesData>>()

    val userProfileRetry = MutableLiveData<ApiResult<UserProfileData>>()

}
