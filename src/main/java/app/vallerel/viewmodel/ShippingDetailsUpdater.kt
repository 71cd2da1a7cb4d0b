package app.vallerel.viewmodel

import app.repository.UpdateShippingDetailsContinuation
import app.ui.core.ApiUtils

suspend fun ShippingViewModel.updateShippingDetails(storeId: String, storeKey: String, userData: HashMap<String, Any>) {
    this.userProfile.value = ApiUtils.safeApiCall(UpdateShippingDetailsContinuation(repository,storeId,storeKey,userData, null))
}
