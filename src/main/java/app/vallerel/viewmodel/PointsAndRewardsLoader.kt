/*
 * Loads a customer's points and rewards through the repository's rewardsAndPointsContinuation
 * extension and stores the safeApiCall outcome in rewardsData.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.viewModelScope
import app.repository.rewardsAndPointsContinuation
import app.ui.core.ApiUtils
import kotlinx.coroutines.launch

fun RewardsViewModel.getPointsAndRewards(customerId: String) {
    viewModelScope.launch {
        rewardsData.value = ApiUtils.safeApiCall { repository.rewardsAndPointsContinuation(customerId)
        }
    }
}
