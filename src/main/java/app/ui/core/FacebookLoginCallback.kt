package app.ui.core

import android.widget.Toast
import app.vallerel.android.R
import app.vallerel.android.base.BaseActivity
import app.vallerel.android.network.models.facebook.FacebookLogin
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult

/**
 * The result of the Facebook login started by the login screen: on success the user's id, name and email are asked
 * of the Graph API and handed with the access token to the activity's [BaseActivity.loginListener]; a failure is
 * shown on the screen.
 */
class FacebookLoginCallback(private val activity: BaseActivity) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        // When user is null, email and name become empty and the id falls back to the token's user
        // id.
        val request = GraphRequest.newMeRequest(result.accessToken) { user, _ ->
            activity.loginListener?.onFacebookLoginSuccess(
                FacebookLogin(
                    email = user?.optString("email") ?: "",
                    username = user?.optString("name") ?: "",
                    token = result.accessToken.token,
                    id = user?.optString("id") ?: result.accessToken.userId
                )
            )
        }
        // By default the Graph API's me request returns only id and name, so email must be asked
        // for by name.
        request.parameters = android.os.Bundle().apply { putString("fields", "id,name,email") }
        request.executeAsync()
    }

    /**
     * A cancelled login does nothing and leaves the login screen as it is.
     */
    override fun onCancel() {}

    override fun onError(error: FacebookException) {
        Toast.makeText(activity, activity.getString(R.string.social_login_failed, error.message), Toast.LENGTH_SHORT).show()
    }
}
