package app.vallerel.android.network.models.facebook

/**
 * This data class is used to receive the facebook user data
 */
data class FacebookLogin(
    var email: String = "",
    var username: String = "",
    var token: String = "",
    var id: String = ""
)
