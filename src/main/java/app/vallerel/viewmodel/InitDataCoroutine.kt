/*
 * Loads init data through getInitData, a top-level extension imported from app.repository, and
 * publishes the wrapped result to initDataLiveData.
 */
package app.vallerel.viewmodel

import app.repository.getInitData
import app.ui.core.ApiUtils

class InitDataCoroutine(
    private val viewModel: AppInitViewModel,
    private val arg: String
) {

    suspend fun fetch() {
        viewModel.initDataLiveData.value = ApiUtils.safeApiCall {
            viewModel.repository.getInitData(arg)
        }
    }
}
