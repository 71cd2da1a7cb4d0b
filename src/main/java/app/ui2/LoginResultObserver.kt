package app.ui2

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import app.ui.core.ApiResult
import app.binding.LoginBinding
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.login.LoginData
import com.google.gson.Gson
import toast.ToastUtils

class LoginResultObserver(private val fragment: LoginFragment) : Observer<ApiResult<LoginData>?> {
    override fun onChanged(result: ApiResult<LoginData>?) {
        result?.let {
            when (it) {
                is ApiResult.Success -> {
                    fragment.loginData = it.data
                    val sharedPreferences = fragment.requireContext()
                        .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    val edit = sharedPreferences.edit()
                    edit.putBoolean("isLoggedIn", true)
                    edit.apply()
                    if (ApiData.sInstance == null) {
                        ApiData.sInstance = ApiData()
                    }
                    ApiData.sInstance!!.saveLoginData(
                        fragment.requireContext(),
                        Gson().toJson(fragment.loginData)
                    )
                    fragment.fetchAuthCookies()
                }

                is ApiResult.Error -> {
                    ToastUtils.makeText(
                        fragment.requireContext(),
                        it.errorBody?.message ?: fragment.getString(R.string.some_error_occured)
                    ).show()
                    (fragment.binding() as LoginBinding).apply { progressBar.visibility = View.GONE }
                }

                else -> {
                }
            }
        }
    }
}
