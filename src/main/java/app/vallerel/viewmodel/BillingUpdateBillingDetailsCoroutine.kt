/*
 * Runs the repository's billing update with the two names and the map, putting the ApiResult in
 * userProfileData.
 */
package app.vallerel.viewmodel

import app.repository.updateBillingDetails
import app.ui.core.safeApiCall

suspend fun BillingViewModel.billingUpdateBillingDetailsCoroutine(First_Name: String, Last_Name: String, map: HashMap<String,Any>) {
    userProfileData.value = safeApiCall {
        repository.updateBillingDetails(First_Name, Last_Name,map)
    }
}
