/*
 * Handles a login result. On success, the result value is serialized to JSON with Gson and saved
 * as auth cookies. For every non-null result, successful or not, it then requests the user
 * profile, authorised with the fragment's token type and access token. If the default data lacks
 * the profile URL, the call throws.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.ui.core.ApiResult
import app.vallerel.android.network.ApiData
import app.vallerel.viewmodel.LoginViewModel
import com.google.gson.Gson

class LoginDataObserver(private val fragment: LoginFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val model = t as ApiResult<*>?

        if (model != null) {
            if (model is ApiResult.Success<*>) {
                ApiData.saveAuthCookies(fragment.requireContext(),
                    Gson().toJson(model.value)
                )
            }
            fragment.getViewModel().getUserProfile(fragment.defaultData.api_version_info?.api_ams_wc_get_user_profile?.getApiUrl()!!,"${fragment.loginData.token_type} ${fragment.loginData.access_token}")
        }
    }
}
