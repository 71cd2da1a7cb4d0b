package app.ui.listener

import app.vallerel.android.network.models.facebook.FacebookLogin

/** What the login screen does for its view: sign in, sign up, social login and the links around them. */
interface LoginActionListener {
    fun navigateToHome()
    fun registerUser(username: String, password: String)
    fun showSignupFragment()
    fun loginWithFacebook()
    /**
     * The login can be null, so implementations must handle a missing result.
     */
    fun onFacebookLoginSuccess(login: FacebookLogin?)
    fun verifyUser(email: String)
    fun navigateToForgotPassword()
    fun loginWithEmail(username: String, password: String)
    fun showTermsPage()
}
