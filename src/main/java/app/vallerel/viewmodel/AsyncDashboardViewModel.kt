package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.HomeRepository
import app.vallerel.android.network.models.asyncDashboard.DashboardData
import app.ui.core.ApiResult

class AsyncDashboardViewModel(
    val repository: HomeRepository
) : ViewModel() {

    val dashboard = MutableLiveData<ApiResult<DashboardData>>()


}
