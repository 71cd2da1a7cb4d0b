package com.obvomex.baselibrary.login

import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.vallerel.android.R
import login.LoginViewListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AMSLoginViewTest {

    @Test
    fun signInHandsTheTypedEmailAndPasswordToTheListener() {
        // The application context has no activity theme; the wrapper gives the view AppTheme for
        // its styled attributes.
        val view = AMSLoginView(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))
        val signIns = mutableListOf<Pair<String, String>>()
        view.setListener(object : LoginViewListener {
            override fun loginWithEmail(username: String, password: String) {
                signIns += username to password
            }
            override fun registerUser(username: String, password: String) {}
            override fun verifyUser(email: String) {}
            override fun navigateToForgotPassword() {}
            override fun showSignupFragment() {}
            override fun loginWithFacebook() {}
            override fun loginWithGoogle() {}
            override fun showTermsPage() {}
        })
        view.config { btnSingIn = "Continue" }

        // etEmail and etPassword are nullable; !! fails the test at once if the view has not
        // created them.
        view.etEmail!!.setText("ann@shop.test")
        view.etPassword!!.setText("secret1")
        view.findViewById<android.widget.Button>(R.id.ams_login_sign_in).performClick()

        // One call, with both texts exactly as typed and in username, password order.
        assertEquals(listOf("ann@shop.test" to "secret1"), signIns)
    }
}
