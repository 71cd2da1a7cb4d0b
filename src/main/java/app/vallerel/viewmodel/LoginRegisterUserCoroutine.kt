/*
 * Registers a user through the repository with three strings and publishes the ApiResult in
 * registerData for observers.
 */
package app.vallerel.viewmodel

import app.repository.registerUser
import app.ui.core.safeApiCall

suspend fun LoginViewModel.loginRegisterUserCoroutine(username: String, password: String, confirmPassword: String) {
    registerData.value = safeApiCall {
        repository.registerUser(username, password, confirmPassword)
    }
}
