package app.vallerel.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.core.ApiResult
import app.ui.core.ApiUtils
import app.vallerel.android.network.ApiData
import kotlinx.coroutines.launch

/** Prefetches the async dashboard at [url] during the start and caches it (`dashboard_data`), which Home shows first. */
fun AppInitViewModel.fetchAppInitData(url: String) {
    viewModelScope.launch {
        val result = ApiUtils.safeApiCall { repository.getAsyncDashboard(url) }
        // A failed call writes nothing, so any dashboard cached earlier stays.
        if (result is ApiResult.Success) ApiData.saveDashboardData(getApplication(), result.data)
    }
}
