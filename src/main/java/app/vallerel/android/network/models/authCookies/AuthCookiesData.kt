package app.vallerel.android.network.models.authCookies

/** The WordPress session cookie of the logged-in user, for the in-app web pages. */
data class AuthCookiesData(
    val cookie_hash: String? = null,
    val wordpress_logged_in_: String? = null
)
