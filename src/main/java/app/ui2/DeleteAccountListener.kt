package app.ui2

import android.view.View
import androidx.lifecycle.viewModelScope
import app.vallerel.android.network.ApiData
import app.callbacks.ActionCallback
import databinding.ProfileBinding
import kotlinx.coroutines.launch
import app.vallerel.viewmodel.DeleteUserCoroutine
import app.vallerel.viewmodel.ProfileViewModel

class DeleteAccountListener(
    private val fragment: ProfileFragment2,
): ActionCallback {
    override fun onCancel() {}
    override fun onConfirm() {
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val apiData = ApiData.instance!!
        val loginData = apiData.getLoginData(fragment.requireContext())
        val defaultValue = ProfileFragment2.defaultValue
        val binding = fragment.binding as ProfileBinding
        binding.progressBar.visibility = View.VISIBLE
        val viewModel = fragment.viewModel as ProfileViewModel
        val apiData1 = fragment.defaultData
        val apiVersionInfo = apiData1.api_version_info
        val apiAmsWcProductsAttr = apiVersionInfo?.api_ams_wc_delete_user
        val baseUrl = apiAmsWcProductsAttr?.apiUrl.toString()
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val apiData2 = ApiData.instance!!
        val userData = apiData2.getUserProfileData(
            fragment.requireContext(),
        )
        val userId = userData?.id.toString()
        val authToken = "${loginData?.token_type} ${loginData?.access_token}"

        viewModel.viewModelScope.launch(
            block = DeleteUserCoroutine(
                viewModel,
                baseUrl,
                userId,
                authToken,
            ),
        )
    }
}
