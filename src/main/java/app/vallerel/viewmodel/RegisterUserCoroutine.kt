/*
 * Registers a user with a non-null parameter map and writes the wrapped result into login, the
 * same LiveData that AdditionalFieldViewModel.registerUser fills.
 */
package app.vallerel.viewmodel

import app.ui.core.ApiUtils
import java.util.HashMap

class RegisterUserCoroutine(
    private val viewModel: AdditionalFieldViewModel,
    private val arg: String,
    private val params: HashMap<String, Any>
) {


    suspend fun fetch() {
        viewModel.login.value = ApiUtils.safeApiCall {
            viewModel.repository.registerUser(arg, params)
        }
    }

}
