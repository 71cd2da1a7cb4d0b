package app.viewmodel

import app.ui.core.safeApiCall

// Asks the store to mail a password-reset link to [email]; the answer goes to the view model's resetLinkResult.
class SendResetLinkRequest(
    private val viewModel: ForgotPasswordViewModel,
    private val apiUrl: String,
    private val email: String,
) {
    suspend operator fun invoke() {
        // Assigning value must happen on the main thread, so invoke has to run in a main-thread
        // coroutine.
        viewModel.resetLinkResult.value = safeApiCall { viewModel.repository.forgotPassword(apiUrl, email) }
    }
}
