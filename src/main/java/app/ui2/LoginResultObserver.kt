/*
 * Handles login results pushed through LiveData for a LoginFragment. On success it stores the data
 * on the fragment and sets the isLoggedIn preference. It then saves the same data as JSON through
 * ApiData and calls fetchAuthCookies. On error it shows a toast and hides the progress bar, while
 * null results and other states are ignored.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.ui.core.ApiResult
import app.binding.LoginBinding
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.login.LoginData
import com.google.gson.Gson

class LoginResultObserver(private val fragment: LoginFragment) : Observer<ApiResult<LoginData>?> {
    override fun onChanged(result: ApiResult<LoginData>?) {
        result?.let {
            when (it) {
                is ApiResult.Success -> {
                    // This is assigned first because the Gson call below serialises
                    // fragment.loginData, not the result itself.
                    fragment.loginData = it.data
                    val sharedPreferences = fragment.requireContext()
                        .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    val edit = sharedPreferences.edit()
                    edit.putBoolean("isLoggedIn", true)
                    edit.apply()
                    ApiData.saveLoginData(
                        fragment.requireContext(),
                        Gson().toJson(fragment.loginData)
                    )
                    fragment.fetchAuthCookies()
                }

                is ApiResult.Error -> {
                    // The server's error message is shown when present, otherwise the generic
                    // some_error_occured string.
                    Toast.makeText(
                        fragment.requireContext(),
                        it.errorBody?.message ?: fragment.getString(R.string.some_error_occured),
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.binding.apply { progressBar.visibility = View.GONE }
                }

                else -> {
                }
            }
        }
    }
}
