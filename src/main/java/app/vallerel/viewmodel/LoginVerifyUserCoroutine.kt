package app.vallerel.viewmodel

import app.repository.verifyUser
import app.ui.core.safeApiCall

suspend fun LoginViewModel.loginVerifyUserCoroutine(username: String, password: String) {
    verifyUserData.value = safeApiCall {
        repository.verifyUser(username, password)
    }
    // clear the result once it has been delivered to observers
    if (verifyUserData.hasActiveObservers()) verifyUserData.value = null
}
