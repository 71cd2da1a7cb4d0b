package app.ui2

import app.callbacks.ActionCallback
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import r0.h1_2

class LogoutActionCallback(
    private val userName: h1_2<String>,
    private val loading: h1_2<Boolean>,
    private val fragment: ProfileFragment2
) : ActionCallback {
    override fun onCancel() {
    }

    override fun onConfirm() {
        val guestText = fragment.getString(R.string.guest)
        userName.value = guestText
        androidx.databinding.a_2.n0(fragment.requireContext(), "isLoggedIn", false)
        androidx.databinding.a_2.l0(fragment.requireContext(), "login_data")
        androidx.databinding.a_2.l0(fragment.requireContext(), "user_profile_data")
        androidx.databinding.a_2.l0(fragment.requireContext(), "local_billing_data")
        androidx.databinding.a_2.l0(fragment.requireContext(), "local_shipping_data")
        fragment.getViewModel4().loading.setValue(true)

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }

        ApiData.saveAuthCookies(fragment.requireContext(), "")
        (fragment.requireActivity() as HomeActivity).clearWebViewCache()
        val defaultData = fragment.defaultData
        val theme = defaultData.theme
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

        if (guestBrowsingAllowed.toInt() != 1) {
            val storeAuthorization = defaultData.store_authorization
            if (storeAuthorization != 0) {
                fragment.getViewModel4().loggedIn.setValue(false)
                (fragment.requireActivity() as HomeActivity).hideBottomBar()
                (fragment.requireActivity() as HomeActivity).showFragment(LoginFragment(), true)
            }
        }

        loading.value = false
    }
}
