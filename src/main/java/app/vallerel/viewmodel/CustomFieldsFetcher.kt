/*
 * Loads the checkout fields for a country code through the repository and publishes the ApiResult
 * in checkoutFields.
 */
package app.vallerel.viewmodel

import app.repository.checkoutFieldsContinuation
import app.ui.core.ApiUtils

suspend fun FieldEditorViewModel.getCustomFields(countryCode: String) {
    this.checkoutFields.value = ApiUtils.safeApiCall { repository.checkoutFieldsContinuation(countryCode) }
}
