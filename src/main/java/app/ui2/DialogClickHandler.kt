package app.ui2

import android.content.DialogInterface
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import com.onesignal.core.internal.permissions.AlertDialogPrepromptForAndroidSettings
import dialog.LoginRequestDialog

class DialogClickHandler(val target: Any, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val fragment = target as ProfileFragment
                androidx.databinding.a_2.n0(fragment.requireContext(), "isLoggedIn", false)
                androidx.databinding.a_2.l0(fragment.requireContext(), "login_data")
                androidx.databinding.a_2.l0(fragment.requireContext(), "user_profile_data")
                androidx.databinding.a_2.l0(fragment.requireContext(), "local_billing_data")
                androidx.databinding.a_2.l0(fragment.requireContext(), "local_shipping_data")
                val greeting = fragment.getString(R.string.hi) + " " + fragment.getString(R.string.guest)
                fragment.binding.tvGreeting.text = greeting
                fragment.binding.tvUserDetails.text = ""
                fragment.isLoggedIn = false
                fragment.homeViewModel.logoutState.value = true
                fragment.updateLoginViews()
                if (ApiData.instance == null) {
                    ApiData.instance = ApiData()
                }
                ApiData.removeData(fragment.requireContext(), "auth_cookies")
                (fragment.requireActivity() as HomeActivity).refreshMenu()
                val guestBrowsingAllowed = fragment.defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool
                if (guestBrowsingAllowed != null) {
                    // Without guest browsing, a logged-out user is sent to the login screen
                    if (guestBrowsingAllowed.toInt() != 1 && fragment.defaultData.store_authorization != 0) {
                        fragment.homeViewModel.guestBrowsing.value = false
                        (fragment.requireActivity() as HomeActivity).resetNavigation()
                        (fragment.requireActivity() as HomeActivity).loadFragment(LoginFragment(), true)
                    }
                }
                fragment.mDialog.dismiss()
            }
            1 -> {
                val dialogFragment = target as LoginRequestDialog
                val view = dialogFragment.createContentView(false)
                dialogFragment.dialog?.setContentView(view)
                val state = dialogFragment.pendingState
                if (state != null) {
                    dialogFragment.applyState(state)
                }
            }
            else -> AlertDialogPrepromptForAndroidSettings.b(target as AlertDialogPrepromptForAndroidSettings.Callback, dialog, which)
        }
    }
}
