/*
 * Fetches the filter list for productName through safeApiCall and publishes the ApiResult in
 * filterResponse.
 */
package app.vallerel.viewmodel

import app.repository.getFilterList
import app.ui.core.safeApiCall

suspend fun ProductListViewModel2.productListFilterListCoroutine(productName: String) {
    filterResponse.value = safeApiCall {
        repository.getFilterList(productName)
    }
}
