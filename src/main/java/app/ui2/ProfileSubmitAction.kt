/*
 * Submit handler for the edit-profile form: it checks the first and last name states, recording
 * failures in the two invalid-flag states, and when both names are filled it hides the keyboard,
 * shows the progress bar and sends the names to the profile view model for saving.
 */
package app.ui2

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState
import app.binding.FragmentEditProfileComposeBinding as EditProfileBinding
import kotlin.jvm.internal.Lambda
import app.vallerel.viewmodel.ProfileViewModel

class ProfileSubmitAction(
    private val firstNameInvalid: MutableState<Boolean>,
    private val lastNameInvalid: MutableState<Boolean>,
    private val firstName: MutableState<String>,
    private val lastName: MutableState<String>,
    private val fragment: EditProfileFragment2,
) : Lambda<Unit>(0), kotlin.jvm.functions.Function0<kotlin.Unit> {

    override fun invoke() {
        // Both flags are cleared first so an error from an earlier press disappears once that
        // field is filled.
        firstNameInvalid.value = false
        lastNameInvalid.value = false
        // Only one error is flagged per press: with both names empty, only firstNameInvalid
        // becomes true, and the last name is checked on a later press.
        if (firstName.value.isEmpty()) {
            firstNameInvalid.value = true
        } else if (lastName.value.isEmpty()) {
            lastNameInvalid.value = true
        } else {
            // The keyboard is hidden only when the fragment has both a view and an activity;
            // submission goes on either way.
            val currentView = fragment.view
            if (currentView != null) {
                val activity = fragment.activity
                if (activity != null) {
                    val imm = activity.getSystemService(
                        "input_method",
                    ) as InputMethodManager
                    imm.hideSoftInputFromWindow(currentView.windowToken, 0)
                }
            }

            val firstNameValue = firstName.value
            val lastNameValue = lastName.value
            val defaultValue = EditProfileFragment2.DEFAULT_INT
            val ctb = fragment.binding
            ctb.progressBar.visibility = View.VISIBLE
            // Without login data no request is sent, although the progress bar is already visible.
            fragment.loginData?.let { login ->
                val obj = fragment.viewModel
                val apiUrl =
                    fragment.defaultData.api_version_info?.api_ams_wc_get_user_profile?.getApiUrl()
                val token = "${login.token_type} ${login.access_token}"
                // The body carries the keys first_name and last_name; the URL comes from the
                // get-user-profile entry of the default data.
                obj.editProfile(
                    apiUrl!!,
                    token,
                    hashMapOf<String, Any>("first_name" to firstNameValue, "last_name" to lastNameValue),
                )
            }
        }
    }
}
