/*
 * Reacts to any login-state change without using the value itself. It rereads isLoggedIn from the
 * CMS_SHARED_PREFERENCES preferences and loads the stored login and user-profile data through
 * ApiData into the fragment. Only then does it update the greeting, the section visibility and the
 * profile fetch, so all three work from the freshly loaded values.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.vallerel.android.network.ApiData

class LoginStateObserver(val fragment: ProfileFragment) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        fragment.isLoggedIn = fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                        .getBoolean("isLoggedIn", false)

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val context = fragment.requireContext()
        fragment.loginData = ApiData.getLoginData(context)

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val thisUserProfileContext = fragment.requireContext()
        fragment.userProfile = ApiData.getUserProfileData(thisUserProfileContext)

        fragment.updateGreeting()
        fragment.updateSectionVisibility()
        fragment.fetchUserProfile()
    }
}
