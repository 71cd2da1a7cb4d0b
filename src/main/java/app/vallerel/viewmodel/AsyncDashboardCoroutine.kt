/*
 * Runs the async dashboard request and publishes the wrapped result into the owning view model's
 * dashboard LiveData.
 */
package app.vallerel.viewmodel

import app.ui.core.ApiUtils

class AsyncDashboardCoroutine(
    private val viewModel: AsyncDashboardViewModel,
    private val arg: String
) {

    suspend fun fetch() {
        viewModel.dashboard.value = ApiUtils.safeApiCall {
            viewModel.repository.getAsyncDashboard(arg)
        }
    }

}
