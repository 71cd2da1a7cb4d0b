/*
 * Groups a code and message with a data value typed Any, which callers must cast before use.
 */
package app.vallerel.android.network.models.forgotPassword

data class ForgotPasswordData(
    val code: String,
    val data: Any,
    val message: String
)
