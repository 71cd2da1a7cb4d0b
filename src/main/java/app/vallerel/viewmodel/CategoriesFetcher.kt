package app.vallerel.viewmodel

import app.repository.AllCategoriesContinuation
import app.ui.core.ApiUtils

suspend fun ProductCategoryViewModel.getAllCategories(countryCode: String) {
    this.categories.value = ApiUtils.safeApiCall(AllCategoriesContinuation(repository, countryCode, null))
}
