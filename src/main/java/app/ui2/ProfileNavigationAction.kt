package app.ui2

import android.os.Bundle

import app.vallerel.android.network.models.userProfile.UserProfileData

class ProfileNavigationAction(
    private val loggedInState: r0.h1_2<Boolean>,
    private val profileState: r0.h1_2<UserProfileData?>,
    private val host: ProfileFragment2
) : () -> Unit {
    override fun invoke() {
        if (loggedInState.value) {
            val bundle = Bundle()
            bundle.putString("first_name", profileState.value?.first_name ?: "")
            bundle.putString("last_name", profileState.value?.last_name ?: "")
            bundle.putString("email", profileState.value?.email)
            host.showInHomeActivity(EditProfileFragment2().apply {
                arguments = bundle
            })
        } else if (host.defaultData.store_authorization != 0) {
            host.viewModel.isLoggedIn.value = false
            host.showInHomeActivity(LoginFragment())
        }
    }
}
