package app.vallerel.viewmodel

import app.repository.FilterListFetch
import app.ui.core.safeApiCall

suspend fun ProductListViewModel2.productListFilterListCoroutine(productName: String) {
    filterList.value = safeApiCall {
        app.repository.FilterListFetch(productName)
    }
}
