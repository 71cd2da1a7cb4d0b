package app.vallerel.viewmodel

import app.repository.BillingDetailsUpdate
import app.ui.core.safeApiCall

suspend fun BillingViewModel.billingUpdateBillingDetailsCoroutine(First_Name: String, Last_Name: String, map: HashMap<String,Any>) {
    userProfileData.value = safeApiCall {
        app.repository.BillingDetailsUpdate(First_Name, Last_Name,map)
    }
}
