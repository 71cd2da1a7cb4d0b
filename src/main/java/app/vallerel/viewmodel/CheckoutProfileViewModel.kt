package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.vallerel.android.network.models.checkoutFields.CheckoutFieldData
import app.vallerel.android.network.models.userProfile.UserProfileData
import app.repository.AddressRepository
import app.ui.core.ApiResult

class CheckoutProfileViewModel(val repository: AddressRepository ): ViewModel() {
    val checkoutFieldsLiveData = MutableLiveData<ApiResult<CheckoutFieldData>>()
    val userProfileLiveData = MutableLiveData<ApiResult<UserProfileData>>()
}
