package app.vallerel.viewmodel

import app.repository.SplashInitDataFetch
import app.ui.core.ApiUtils

class InitDataCoroutine(
    private val viewModel: SplashViewModel,
    private val arg: String
) {

    suspend fun fetch() {
        viewModel.initDataLiveData.value = ApiUtils.safeApiCall(
            SplashInitDataFetch(viewModel.repository, arg)
        )
    }
}
