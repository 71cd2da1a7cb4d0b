/*
 * Handles a dialog button click by branching on type, and only type 0 does anything: it logs the
 * user out from a ProfileFragment. It turns off the isLoggedIn flag and removes the stored login,
 * profile, billing and shipping data. It then resets the profile header to a guest greeting,
 * updates the fragment's login state and view-model flags, refreshes the HomeActivity menu and,
 * when the store needs sign-in, sends the user to LoginFragment. The dialog is dismissed last.
 */
package app.ui2

import android.content.DialogInterface
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity

/**
 * When type is 0, target must be a ProfileFragment, or the cast throws; any other type value
 * returns without acting.
 */
class DialogClickHandler(val target: Any, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val fragment = target as ProfileFragment
                // Each key goes through its own editor and apply() call, which writes
                // asynchronously; navigateToNextScreen in GettingStartedFragment reads this
                // isLoggedIn flag on the next start.
                fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putBoolean("isLoggedIn", false).apply()
                fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("login_data").apply()
                fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("user_profile_data").apply()
                fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("local_billing_data").apply()
                fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("local_shipping_data").apply()
                val greeting = fragment.getString(R.string.hi) + " " + fragment.getString(R.string.guest)
                fragment.binding.tvUsername.text = greeting
                fragment.binding.tvEmail.text = ""
                fragment.isLoggedIn = false
                // The flag and isLoggedIn are both set before updateSectionVisibility runs, so it
                // sees the logged-out state.
                fragment.getViewModel3().flagC.value = true
                fragment.updateSectionVisibility()
                // ApiData.instance is created if absent before the static save call, as in the
                // other ApiData uses here.
                if (ApiData.instance == null) {
                    ApiData.instance = ApiData()
                }
                ApiData.saveAuthCookies(fragment.requireContext(), "")
                (fragment.requireActivity() as HomeActivity).refreshMenu()
                // If any level of this settings path is null, the redirect is skipped and the user
                // stays on the profile as a guest.
                val guestBrowsingAllowed = fragment.defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool
                if (guestBrowsingAllowed != null) {
                    // Without guest browsing, a logged-out user is sent to the login screen
                    if (guestBrowsingAllowed.toInt() != 1 && fragment.defaultData.store_authorization != 0) {
                        fragment.getViewModel3().flagB.value = false
                        (fragment.requireActivity() as HomeActivity).resetNavigation()
                        (fragment.requireActivity() as HomeActivity).loadFragment(LoginFragment(), true)
                    }
                }
                // Dismissal runs after any redirect, on every type 0 path.
                fragment.mDialog.dismiss()
            }
            // The merged lambdas of a LoginRequestDialog (exists nowhere) and of OneSignal's permission preprompt (OneSignal
            // is not a dependency) are left out:
            // 1 -> {
            //     val dialogFragment = target as LoginRequestDialog
            //     val view = dialogFragment.createContentView(false)
            //     dialogFragment.dialog?.setContentView(view)
            //     val state = dialogFragment.pendingState
            //     if (state != null) {
            //         dialogFragment.applyState(state)
            //     }
            // }
            // else -> AlertDialogPrepromptForAndroidSettings.b(target as AlertDialogPrepromptForAndroidSettings.Callback, dialog, which)
        }
    }
}
