package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ApiRepository2
import app.ui.core.ApiResult
import app.vallerel.android.network.models.userProfile.UserProfileData
import kotlinx.coroutines.launch

class BillingViewModel(val repository: ApiRepository2) : ViewModel(){
    val userProfileData = MutableLiveData<ApiResult<UserProfileData>>()

    // The billing form's save: sends the billing (and shipping) address to the profile route, result in userProfileData
    @Suppress("UNCHECKED_CAST")
    fun updateBillingDetails(url: String, authToken: String, body: HashMap<String, Any?>) = viewModelScope.launch {
        billingUpdateBillingDetailsCoroutine(url, authToken, body as HashMap<String, Any>)
    }
}
