package login

// What the login view asks of its screen: the typed email / password and the links around the form.
interface LoginViewListener {
    fun loginWithEmail(username: String, password: String)
    /**
     * registerUser gets the same two fields as loginWithEmail, while verifyUser gets only the
     * email.
     */
    fun registerUser(username: String, password: String)
    fun verifyUser(email: String)
    fun navigateToForgotPassword()
    fun showSignupFragment()
    fun loginWithFacebook()
    fun loginWithGoogle()
    fun showTermsPage()
}
