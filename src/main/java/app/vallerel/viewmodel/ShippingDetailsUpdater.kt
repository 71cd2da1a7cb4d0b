/*
 * Sends the user's shipping data for a store and key, then posts the returned profile ApiResult
 * into userProfile; setting value requires the main thread.
 */
package app.vallerel.viewmodel

import app.repository.updateShippingDetailsContinuation
import app.ui.core.ApiUtils

suspend fun ShippingViewModel.updateShippingDetails(storeId: String, storeKey: String, userData: HashMap<String, Any>) {
    this.userProfile.value = ApiUtils.safeApiCall { repository.updateShippingDetailsContinuation(storeId,storeKey,userData) }
}
