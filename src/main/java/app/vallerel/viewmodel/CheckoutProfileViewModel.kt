package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.vallerel.android.network.models.checkoutFields.CheckoutFieldData
import app.vallerel.android.network.models.userProfile.UserProfileData
import app.repository.AddressRepository
import result.ApiResult

class CheckoutProfileViewModel(private val repository: AddressRepository ): ViewModel() {
    val checkoutFieldsLiveData = MutableLiveData<ApiResult<CheckoutFieldData>>()
    val userProfileLiveData = MutableLiveData<ApiResult<UserProfileData>>()
}
