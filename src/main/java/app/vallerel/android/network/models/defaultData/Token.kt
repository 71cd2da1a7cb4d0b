/*
 * Holds token fields as untyped nullable values, each defaulting to null.
 */
package app.vallerel.android.network.models.defaultData

data class Token(
    var token_type: Any? = null,
    var expires_in: Any? = null,
    var access_token: Any? = null,
    var refresh_token: Any? = null
)
