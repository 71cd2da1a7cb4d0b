package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ApiRepository2
import app.ui.core.ApiResult
import app.vallerel.android.network.models.userProfile.UserProfileData

class BillingViewModel(val repository: ApiRepository2) : ViewModel(){
    val userProfileData = MutableLiveData<ApiResult<UserProfileData>>()
}
