/*
 * Handles the user profile API result for ProfileFragment. On Success it stores the data on the
 * fragment, persists a non-null profile as Gson JSON through ApiData, and refreshes the greeting.
 * Error and other results do nothing.
 */
package app.ui2

import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.userProfile.UserProfileData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import app.ui.core.ApiResult

class UserProfileObserver2(private val fragment: ProfileFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (value as ApiResult<*>?)?.let { result ->
            when (result) {
                is ApiResult.Success<*> -> {
                    (result.data as UserProfileData?).let { profile ->
                        fragment.userProfile = profile
                        // A null profile still overwrites fragment.userProfile but is not saved.
                        if (profile != null) {
                            if (ApiData.instance == null) {
                                ApiData.instance = ApiData()
                            }
                            ApiData.instance!!
                            ApiData.saveUserProfileData(fragment.requireContext(), Gson().toJson(fragment.userProfile))
                        }
                    }
                    // Runs after every Success, even with null data, so the greeting reflects
                    // whatever userProfile now holds.
                    fragment.updateGreeting()
                }
                is ApiResult.Error -> {
                }
                else -> {
                }
            }
        }
    }
}
