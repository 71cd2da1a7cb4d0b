/*
 * Fetches app settings for the given argument and stores the wrapped result in settingsLiveData.
 */
package app.vallerel.viewmodel

import app.ui.core.ApiUtils

class SettingsCoroutine(
    private val viewModel: AppInitViewModel,
    private val arg: String
) {

    suspend fun fetch() {
        viewModel.settingsLiveData.value = ApiUtils.safeApiCall {
            viewModel.repository.getAppSettings(arg)
        }
    }
}
