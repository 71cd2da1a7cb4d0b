package app.vallerel.viewmodel

import app.repository.AddressUserProfileFetch
import app.ui.core.ApiUtils

class UserProfileCoroutine(
    private val viewModel: AddressViewModel,
    private val arg: String,
    private val email: String
) {

    suspend fun fetch() {
        viewModel.userProfileLiveData.value = ApiUtils.safeApiCall(
            AddressUserProfileFetch(viewModel.repository, arg, email)
        )
        viewModel.userProfileLiveData.value = null
    }
}
