package forgotpassword

// What the forgot-password view asks of its screen.
interface ForgotPasswordListener {
    /**
     * The view only passes the email on. The screen handles sending the link.
     */
    fun sendPasswordResetLink(email: String)
    fun onBackPressed()
}
