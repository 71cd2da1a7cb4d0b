package app.vallerel.viewmodel

import androidx.lifecycle.viewModelScope
import app.repository.RewardsAndPointsContinuation
import app.ui.core.ApiUtils
import kotlinx.coroutines.launch

fun RewardsViewModel.getPointsAndRewards(customerId: String) {
    viewModelScope.launch {
        rewardsData.value = ApiUtils.safeApiCall { RewardsAndPointsContinuation(repository,customerId)
        }
    }
}
