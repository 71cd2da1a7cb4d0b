/*
 * On every change, whatever the Boolean value, this reloads the stored user profile into
 * profileState and derives the display name and logged-in flag from it.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.userProfile.UserProfileData

class UserProfileObserver(
    private val profileState: MutableState<UserProfileData?>,
    private val fragment: ProfileFragment2,
    private val nameState: MutableState<String>,
    private val loggedInState: MutableState<Boolean>
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {

        if (ApiData.instance == null) ApiData.instance = ApiData()
        profileState.value = ApiData.getUserProfileData(fragment.requireContext())
        // A null profile means a guest who is logged out. A non-empty first or last name is joined
        // with a space, so "Ann" and "" give "Ann ". Otherwise name is used, or "" if that is
        // null.
        nameState.value = when {
            profileState.value == null -> {
                loggedInState.value = false
                fragment.getString(R.string.guest)
            }

            !profileState.value!!.first_name.isNullOrEmpty() || !profileState.value!!.last_name.isNullOrEmpty() -> {
                loggedInState.value = true
                "${profileState.value?.first_name} ${profileState.value?.last_name}"
            }

            else -> {
                loggedInState.value = true
                profileState.value?.name ?: ""
            }
        }

    }
}
