/*
 * Requests auth cookies with the given credentials, hands the result to active observers, then
 * clears the LiveData.
 */
package app.vallerel.viewmodel

import app.ui.core.ApiUtils

class UserAuthCookiesCoroutine(
    private val viewModel: LoginViewModel,
    private val arg: String,
    private val password: String
) {

    suspend fun fetch() {
        viewModel.authCookiesData.value = ApiUtils.safeApiCall {
            viewModel.repository.getUserAuthCookies(arg, password)
        }
        // setValue notifies active observers synchronously, so they see the result first;
        // resetting to null keeps later observers from receiving a stale result, and they must
        // handle null.
        viewModel.authCookiesData.value = null
    }
}
