package app.vallerel.viewmodel

import app.repository.HomeAsyncDashboardContinuation
import app.ui.core.ApiUtils

class AsyncDashboardCoroutine(
    private val viewModel: AsyncDashboardViewModel,
    private val arg: String
) {

    suspend fun fetch() {
        viewModel.dashboard.value = ApiUtils.safeApiCall(
            HomeAsyncDashboardContinuation(viewModel.repository, arg)
        )
    }

}
