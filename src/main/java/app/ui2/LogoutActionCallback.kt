/*
 * Confirming logout resets the shown user name to the guest label and removes the stored login and
 * address data. It also clears auth cookies and the web view cache. It then decides from the theme
 * settings whether to send the user to the login screen. Cancelling does nothing. The loading
 * state is set to false on every exit path of onConfirm.
 */
package app.ui2

import app.callbacks.ActionCallback
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import androidx.compose.runtime.MutableState

class LogoutActionCallback(
    private val userName: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val fragment: ProfileFragment2
) : ActionCallback {
    /**
     * Cancelling leaves every piece of stored data and state as it was.
     */
    override fun onCancel() {
    }

    override fun onConfirm() {
        val guestText = fragment.getString(R.string.guest)
        userName.value = guestText
        // Each edit is applied on its own and asynchronously. Together they clear the logged-in
        // flag and remove the login, profile, billing and shipping entries from the same
        // preferences file.
        fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putBoolean("isLoggedIn", false).apply()
        fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("login_data").apply()
        fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("user_profile_data").apply()
        fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("local_billing_data").apply()
        fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("local_shipping_data").apply()
        fragment.sharedViewModel.flagC.setValue(true)

        // The ApiData instance is created if it is missing, before the cookies are overwritten
        // with an empty string.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }

        ApiData.saveAuthCookies(fragment.requireContext(), "")
        (fragment.requireActivity() as HomeActivity).clearWebViewCache()
        val defaultData = fragment.defaultData
        val theme = defaultData.theme
        // A null theme, app_settings, general_settings or guest flag ends the method right away
        // with loading cleared, and no login screen is shown.
        if (theme == null) {
            loading.value = false
            return
        }

        val appSettings = theme.app_settings
        if (appSettings == null) {
            loading.value = false
            return
        }

        val generalSettings = appSettings.general_settings
        if (generalSettings == null) {
            loading.value = false
            return
        }

        val guestBrowsingAllowed = generalSettings.guest_browsing_allowed_bool
        if (guestBrowsingAllowed == null) {
            loading.value = false
            return
        }

        // For example, a guest flag of 0 with a store_authorization of 1 hides the bottom bar and
        // shows the login fragment. A flag of 1 leaves the user browsing as a guest.
        if (guestBrowsingAllowed.toInt() != 1) {
            val storeAuthorization = defaultData.store_authorization
            if (storeAuthorization != 0) {
                fragment.sharedViewModel.flagB.setValue(false)
                (fragment.requireActivity() as HomeActivity).hideBottomBar()
                (fragment.requireActivity() as HomeActivity).showFragment(LoginFragment(), true)
            }
        }

        loading.value = false
    }
}
