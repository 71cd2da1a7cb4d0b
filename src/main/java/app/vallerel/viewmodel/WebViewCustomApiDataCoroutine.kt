/*
 * Loads custom API data for slug via safeApiCall into customApiData as an ApiResult.
 */
package app.vallerel.viewmodel

import app.repository.getCustomApiData
import app.ui.core.safeApiCall

suspend fun WebViewViewModel.webViewCustomApiDataCoroutine(slug: String) {
    customApiData.value = safeApiCall {
        repository.getCustomApiData(slug)
    }
}
