/*
 * Loads all categories for a country code through the repository and publishes the ApiResult in
 * categories.
 */
package app.vallerel.viewmodel

import app.repository.allCategoriesContinuation
import app.ui.core.ApiUtils

suspend fun ProductCategoryViewModel.getAllCategories(countryCode: String) {
    this.categories.value = ApiUtils.safeApiCall { repository.allCategoriesContinuation(countryCode) }
}
