package com.obvomex.baselibrary.forgotPassword

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.ui.platform.ComposeView
import app.vallerel.android.R
import com.google.android.material.textfield.TextInputLayout
import forgotpassword.ForgotPasswordListener

// The forgot-password form: the screen's Compose content (title, description) over an email field; a valid email
// is sent to [listener] for a reset link, back leaves the screen.
class AMSForgetPasswordComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var listener: ForgotPasswordListener? = null

    val composeView: ComposeView
    val tilEmail: TextInputLayout
    val etEmail: AppCompatEditText

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.ams_forgot_password_view, this, true)
        composeView = findViewById(R.id.ams_forgot_password_compose)
        tilEmail = findViewById(R.id.ams_forgot_password_til_email)
        etEmail = findViewById(R.id.ams_forgot_password_et_email)
        findViewById<View>(R.id.ams_forgot_password_back).setOnClickListener { listener?.onBackPressed() }
        findViewById<View>(R.id.ams_forgot_password_submit).setOnClickListener {
            // Clears the previous message first, so a corrected entry doesn't keep the old error.
            tilEmail.error = ""
            // The text is not trimmed, so surrounding spaces make the address fail the pattern.
            val email = etEmail.text.toString()
            // An empty field and a malformed address get the same message.
            if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                tilEmail.error = "Please enter a valid email address"
            } else {
                // With no listener set, a valid address does nothing and no error is shown.
                listener?.sendPasswordResetLink(email)
            }
        }
    }

    fun setListener(listener: ForgotPasswordListener) {
        this.listener = listener
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
