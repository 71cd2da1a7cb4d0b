/*
 * Fetches default data for the given argument and stores the wrapped result in the view model's
 * defaultDataLiveData.
 */
package app.vallerel.viewmodel

import app.ui.core.ApiUtils

class DefaultDataV2Coroutine(
    private val viewModel: AppInitViewModel,
    private val arg: String
) {

    suspend fun fetch() {
        viewModel.defaultDataLiveData.value = ApiUtils.safeApiCall {
            viewModel.repository.getDefaultData(arg)
        }
    }
}
