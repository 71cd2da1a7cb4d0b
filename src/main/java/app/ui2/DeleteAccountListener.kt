/*
 * Confirmation callback for deleting the account: cancelling does nothing, while confirming shows
 * the progress bar and asks the profile view model to delete the user. It takes the delete-user
 * endpoint from the fragment's default data, the user id from the stored profile and the
 * authorization value from the stored login data, all read through the fragment's context, so the
 * fragment must be attached.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.viewModelScope
import app.vallerel.android.network.ApiData
import app.callbacks.ActionCallback
import app.binding.FragmentProfileComposeBinding
import app.vallerel.viewmodel.ProfileViewModel

class DeleteAccountListener(
    private val fragment: ProfileFragment2,
): ActionCallback {
    override fun onCancel() {}
    override fun onConfirm() {
        // ApiData.instance is created on first use so the !! reads below do not meet null.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val apiData = ApiData.instance!!
        val loginData = ApiData.getLoginData(fragment.requireContext())
        val binding = fragment.binding
        binding.progressBar.visibility = View.VISIBLE
        val viewModel = fragment.viewModel
        val apiData1 = fragment.defaultData
        val apiVersionInfo = apiData1.api_version_info
        val apiAmsWcProductsAttr = apiVersionInfo?.api_ams_wc_delete_user
        val baseUrl = apiAmsWcProductsAttr?.getApiUrl().toString()
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val apiData2 = ApiData.instance!!
        val userData = ApiData.getUserProfileData(
            fragment.requireContext(),
        )
        val userId = userData?.id.toString()
        // Token type and access token are joined by one space, so Bearer and abc give Bearer abc.
        val authToken = "${loginData?.token_type} ${loginData?.access_token}"

        viewModel.deleteUser(baseUrl, authToken, userId)
    }
}
