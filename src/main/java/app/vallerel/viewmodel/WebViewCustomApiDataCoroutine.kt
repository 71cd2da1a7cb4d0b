package app.vallerel.viewmodel

import app.repository.CustomApiDataFetch
import app.ui.core.safeApiCall

suspend fun WebViewViewModel.webViewCustomApiDataCoroutine(slug: String) {
    customApiData.value = safeApiCall {
        app.repository.CustomApiDataFetch(slug)
    }
}
