package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import app.ui.core.ApiResult
import app.vallerel.android.network.models.login.VerifyUserData

// The account looked up by the email alone: a known one signs in with its password, an unknown email signs up.
class VerifyUserObserver(private val fragment: LoginFragment) : Observer<ApiResult<VerifyUserData>?> {
    override fun onChanged(value: ApiResult<VerifyUserData>?) {
        // A null value is ignored, and the progress bar stays visible.
        if (value == null) return
        fragment.binding.progressBar.visibility = View.GONE
        val view = fragment.binding.amsLoginView
        // Any result but Success, errors included, switches to sign-up.
        view.signUpMode = value !is ApiResult.Success
        // The password field opens in both modes.
        view.passwordEnabled = true
        view.config {}
    }
}
