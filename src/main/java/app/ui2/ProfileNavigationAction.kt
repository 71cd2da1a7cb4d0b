/*
 * Routes the profile entry. A logged-in user goes to EditProfileFragment2 with their names and
 * email; otherwise LoginFragment opens, but only if store_authorization is non-zero.
 */
package app.ui2

import android.os.Bundle

import app.vallerel.android.network.models.userProfile.UserProfileData

class ProfileNavigationAction(
    private val loggedInState: androidx.compose.runtime.MutableState<Boolean>,
    private val profileState: androidx.compose.runtime.MutableState<UserProfileData?>,
    private val host: ProfileFragment2
) : () -> Unit {
    override fun invoke() {
        if (loggedInState.value) {
            val bundle = Bundle()
            bundle.putString("first_name", profileState.value?.first_name ?: "")
            bundle.putString("last_name", profileState.value?.last_name ?: "")
            // Unlike the names, email has no empty-string fallback, so a missing profile passes
            // null.
            bundle.putString("email", profileState.value?.email)
            host.showInHomeActivity(EditProfileFragment2().apply {
                arguments = bundle
            })
        } else if (host.defaultData.store_authorization != 0) {
            // Reached only when logged out; with store_authorization 0 the call does nothing at
            // all.
            host.sharedViewModel.flagB.value = false
            host.showInHomeActivity(LoginFragment())
        }
    }
}
