/*
 * Looks up a user profile by email, publishes the wrapped result, then resets the field.
 */
package app.vallerel.viewmodel

import app.repository.getUserProfile
import app.ui.core.ApiUtils

class UserProfileCoroutine(
    private val viewModel: CheckoutProfileViewModel,
    private val arg: String,
    private val email: String
) {

    suspend fun fetch() {
        viewModel.userProfileLiveData.value = ApiUtils.safeApiCall {
            viewModel.repository.getUserProfile(arg, email)
        }
        // Observers active during the first assignment already got the result; the null stops a
        // later observer, such as one reattached after rotation, from replaying it.
        viewModel.userProfileLiveData.value = null
    }
}
