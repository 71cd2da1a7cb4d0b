/*
 * Reacts to a login result for LoginFragment. The progress bar is hidden first on every emission.
 * A Success stores the profile as JSON. Then every non-null result, Success or not, leaves the
 * login screen. When canNavigateHome is false, the fragment flags completion on authViewModel and
 * removes itself from the existing HomeActivity. Otherwise it starts HomeActivity in a fresh task
 * and finishes the current activity.
 */
package app.ui2

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.binding.LoginBinding
import app.ui.core.ApiResult
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import com.google.gson.Gson

internal class LoginResultObserver2(private val host: LoginFragment) : Observer<ApiResult<*>?> {
    override fun onChanged(apiResult: ApiResult<*>?) {
        val binding = host.binding
        val binding2 = binding
        val progressBar = binding2.progressBar
        // This runs before the null check, so even a null emission hides the bar.
        progressBar.visibility = View.GONE
        if (apiResult != null) {
            if (apiResult is ApiResult.Success) {
                val context = host.requireContext()
                // Gson serializes the success payload, and the JSON is saved through ApiData with
                // the fragment's context.
                val data = Gson().toJson(apiResult.value)
                ApiData.saveUserProfileData(context, data)
            }
            if (!host.canNavigateHome) {
                val viewModel = host.authViewModel
                val loginFinished = viewModel.flagC
                // flagC is set to true before the fragment is removed, so its observers learn that
                // login finished while the fragment is still attached.
                loginFinished.setValue(true)
                val activity = host.requireActivity()
                val homeActivity = activity as HomeActivity
                // a sign-up leaves the login screen under it too, back to where login was opened from
                if (host.signUpMode) homeActivity.supportFragmentManager.popBackStack()
                homeActivity.removeFragment(host)
            } else {
                val activity2 = host.requireActivity()
                val intent = Intent(activity2, HomeActivity::class.java)
                // NEW_TASK together with CLEAR_TASK clears the existing task, so the new
                // HomeActivity is left as its only activity. finish() then also ends the launching
                // activity.
                val nextIntent = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.setFlags(nextIntent)
                activity2.startActivity(intent)
                activity2.finish()
            }
        }
    }
}
