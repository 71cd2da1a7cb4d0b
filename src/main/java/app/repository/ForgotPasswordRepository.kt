/*
 * Sends a password-reset request as a form post whose only field is the given email.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class ForgotPasswordRepository(
    private val apiInterface: ApiRepository
) : ApiUtils() {

    /**
     * Headers come from getHeaders called with no arguments.
     */
    suspend fun forgotPassword(
        url: String,
        email: String
    ) = apiInterface.postForm(
        url = url,
        headers = getHeaders(), // ✅ NO USER ID
        fields = hashMapOf(
            "email" to email
        )
    )
}
