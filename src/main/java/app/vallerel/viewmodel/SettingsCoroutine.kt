package app.vallerel.viewmodel

import app.repository.GetAppSettingsContinuation
import app.ui.core.ApiUtils

class SettingsCoroutine(
    private val viewModel: SplashViewModel,
    private val arg: String
) {

    suspend fun fetch() {
        viewModel.settingsLiveData.value = ApiUtils.safeApiCall(
            GetAppSettingsContinuation(viewModel.repository, arg)
        )
    }
}
