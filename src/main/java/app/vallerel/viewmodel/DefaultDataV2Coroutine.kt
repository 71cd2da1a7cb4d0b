package app.vallerel.viewmodel

import app.repository.GetDefaultDataContinuation
import app.ui.core.ApiUtils

class DefaultDataV2Coroutine(
    private val viewModel: SplashViewModel,
    private val arg: String
) {

    suspend fun fetch() {
        viewModel.defaultDataLiveData.value = ApiUtils.safeApiCall(
            GetDefaultDataContinuation(viewModel.repository, arg)
        )
    }
}
