package app.vallerel.viewmodel

import app.repository.MenuDataCoroutine
import app.ui.core.safeApiCall

suspend fun MenuViewModel.menuPrimaryMenuDataCoroutine(token: String, id: String) {
    primaryMenu.value = safeApiCall {
        app.repository.MenuDataCoroutine(token, id)
    }
}
