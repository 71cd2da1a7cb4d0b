/*
 * Holds a sign-up check reply: numeric code, status text, untyped data.
 */
package app.vallerel.android.network.models.defaultData

data class CheckSignUpResponse(
    var code: Int,
    var status: String,
    var data: Any? = null
)
