package app.vallerel.viewmodel

import app.repository.CheckoutFieldsContinuation
import app.ui.core.ApiUtils

suspend fun FieldEditorViewModel.getCustomFields(countryCode: String) {
    this.checkoutFields.value = ApiUtils.safeApiCall(CheckoutFieldsContinuation(repository, countryCode, null))
}
