package com.obvomex.baselibrary.login

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.ui.theme.ThemeUtils
import app.vallerel.android.R
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import login.LoginLayoutPosition
import login.LoginViewConfig
import login.LoginViewListener

// The login form: email and password (or email alone until the account is known), sign in, forgot password,
// sign up, Facebook, Google and the terms link; the checked input and every tap reach [listener].
class AMSLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    var listener: LoginViewListener? = null

    @JvmField
    var config: LoginViewConfig? = null

    @JvmField
    var etEmail: AppCompatEditText? = null

    @JvmField
    var etPassword: AppCompatEditText? = null

    @JvmField
    var tilEmail: TextInputLayout? = null

    @JvmField
    var tilPassword: TextInputLayout? = null

    // false: only the email is asked for and submitted (the screen then looks the account up).
    @JvmField
    var passwordEnabled = true

    // true: the email and password register a new account instead of signing in.
    @JvmField
    var signUpMode = false

    private val background: ImageView
    private val overlay: View
    private val form: LinearLayout
    private val logo: ImageView
    private val subTitle: TextView
    private val signIn: Button
    private val forgotPassword: TextView
    private val signUp: TextView
    private val facebook: Button
    private val google: Button
    private val terms: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.ams_login_view, this, true)
        background = findViewById(R.id.ams_login_background)
        overlay = findViewById(R.id.ams_login_overlay)
        form = findViewById(R.id.ams_login_form)
        logo = findViewById(R.id.ams_login_logo)
        subTitle = findViewById(R.id.ams_login_subtitle)
        tilEmail = findViewById(R.id.ams_login_til_email)
        tilPassword = findViewById(R.id.ams_login_til_password)
        etEmail = findViewById(R.id.ams_login_et_email)
        etPassword = findViewById(R.id.ams_login_et_password)
        signIn = findViewById(R.id.ams_login_sign_in)
        forgotPassword = findViewById(R.id.ams_login_forgot_password)
        signUp = findViewById(R.id.ams_login_sign_up)
        facebook = findViewById(R.id.ams_login_facebook)
        google = findViewById(R.id.ams_login_google)
        terms = findViewById(R.id.ams_login_terms)

        signIn.setOnClickListener { handleClick(this) }
        // Done on the keyboard runs the same check as the sign-in button. Returning false lets the
        // default action, such as closing the keyboard, still run.
        etPassword!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) handleClick(this)
            false
        }
        forgotPassword.setOnClickListener { listener?.navigateToForgotPassword() }
        signUp.setOnClickListener { listener?.showSignupFragment() }
        facebook.setOnClickListener { listener?.loginWithFacebook() }
        google.setOnClickListener { listener?.loginWithGoogle() }
        terms.setOnClickListener { listener?.showTermsPage() }
    }

    fun setListener(listener: LoginViewListener) {
        this.listener = listener
    }

    // Sets up the form from the screen's [block].
    fun config(block: LoginViewConfig.() -> Unit) {
        // Starts from the earlier config, so a later call changes only what its block sets.
        val config = (this.config ?: LoginViewConfig()).apply(block)
        this.config = config
        // A null or empty url keeps the layout's image.
        if (!config.bgImage.isNullOrEmpty()) Glide.with(this).load(config.bgImage).into(background)
        if (!config.logoUrl.isNullOrEmpty()) Glide.with(this).load(config.logoUrl).into(logo)
        config.backgroundOpacityColor?.let { overlay.background = ColorDrawable(ThemeUtils.colorStopToInt(it)) }
        (form.layoutParams as LayoutParams).gravity = when (config.goTo) {
            LoginLayoutPosition.TOP -> Gravity.TOP
            LoginLayoutPosition.BOTTOM -> Gravity.BOTTOM
            LoginLayoutPosition.CENTER -> Gravity.CENTER_VERTICAL
        }
        form.requestLayout()
        // Set even when null, which clears the subtitle.
        subTitle.text = config.subTitle
        config.hintEmail?.let { etEmail!!.hint = it }
        config.hintPassword?.let { etPassword!!.hint = it }
        config.btnSingIn?.let { signIn.text = it }
        config.btnForgotPassword?.let { forgotPassword.text = it }
        config.buttonSignInBgColor?.let { signIn.setBackgroundColor(ThemeUtils.colorStopToInt(it)) }
        config.buttonTextColor?.let { signIn.setTextColor(ThemeUtils.colorStopToInt(it)) }
        config.textViewColor?.let { subTitle.setTextColor(ThemeUtils.colorStopToInt(it)) }
        config.buttonForgotPasswordTextColor?.let { forgotPassword.setTextColor(ThemeUtils.colorStopToInt(it)) }
        // Without email signup, email, sign in and forgot password are hidden together. The
        // password field also needs passwordEnabled, which is read only here, so config must run
        // again after passwordEnabled changes.
        val emailShown = if (config.isEmailSignup) VISIBLE else GONE
        tilEmail!!.visibility = emailShown
        tilPassword!!.visibility = if (config.isEmailSignup && passwordEnabled) VISIBLE else GONE
        signIn.visibility = emailShown
        forgotPassword.visibility = emailShown
        facebook.visibility = if (config.isFacebookSignup) VISIBLE else GONE
        google.visibility = if (config.isGoogleSignup) VISIBLE else GONE
        terms.visibility = if (config.showTerms) VISIBLE else GONE
        // Nulls are dropped: "Agree to" and "Terms" give "Agree to Terms", one gives itself, both
        // null give an empty text.
        terms.text = listOfNotNull(config.termsTitle, config.btnTerms).joinToString(" ")
        config.termsTextColor?.let { terms.setTextColor(ThemeUtils.colorStopToInt(it)) }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_STATE = 0

        // Sign in: checks the typed email (and password) and hands them to the listener, else shows the error.
        @JvmStatic
        fun handleClick(view: AMSLoginView) {
            val tilEmail = view.tilEmail!!
            val tilPassword = view.tilPassword!!
            // Old errors are cleared first, so only the first failed check below shows.
            tilEmail.error = ""
            tilPassword.error = ""
            val email = view.etEmail!!.text.toString()
            val password = view.etPassword!!.text.toString()
            // Checks run in order and the first match wins. Email-only mode calls verifyUser
            // before the password is looked at. The password is checked only for being empty.
            when {
                // Error texts come from config; before config is set they are null, and a null
                // error shows nothing.
                email.isEmpty() -> tilEmail.error = view.config?.textErrorEmptyEmail
                !Patterns.EMAIL_ADDRESS.matcher(email).matches() ->
                    tilEmail.error = view.config?.textErrorNotValidEmail
                !view.passwordEnabled -> view.listener?.verifyUser(email)
                password.isEmpty() -> tilPassword.error = view.config?.textErrorEmptyPassword
                view.signUpMode -> view.listener?.registerUser(email, password)
                else -> view.listener?.loginWithEmail(email, password)
            }
        }
    }
}
