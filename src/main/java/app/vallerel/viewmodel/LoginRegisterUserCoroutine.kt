package app.vallerel.viewmodel

import app.repository.LoginRegisterUser
import app.ui.core.safeApiCall

suspend fun LoginViewModel.loginRegisterUserCoroutine(username: String, password: String, confirmPassword: String) {
    registerData.value = safeApiCall {
        app.repository.LoginRegisterUser(username, password, confirmPassword)
    }
}
