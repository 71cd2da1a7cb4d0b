/*
 * Holds the dashboard result for observers and starts each fetch through AsyncDashboardCoroutine.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repository.HomeRepository
import app.vallerel.android.network.models.asyncDashboard.DashboardData
import app.ui.core.ApiResult

class AsyncDashboardViewModel(
    val repository: HomeRepository
) : ViewModel() {

    val dashboard = MutableLiveData<ApiResult<DashboardData>>()

    fun fetchAsyncDashboardData(url: String) {
        // Calls are not deduplicated, so overlapping fetches race and whichever finishes last sets
        // dashboard; all are cancelled when the view model is cleared.
        viewModelScope.launch { AsyncDashboardCoroutine(this@AsyncDashboardViewModel, url).fetch() }
    }
}
