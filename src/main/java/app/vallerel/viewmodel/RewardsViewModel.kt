/*
 * Holds two ApiResult LiveData holders, rewards data and a discount list, alongside the rewards
 * repository; the class itself defines no loading method.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.RewardsRepository
import app.vallerel.android.network.models.rewards.RewardDiscountModel
import app.vallerel.android.network.models.rewards.RewardsData
import app.ui.core.ApiResult

class RewardsViewModel(val repository: RewardsRepository) : ViewModel() {
    val rewardsData = MutableLiveData<ApiResult<RewardsData>>()
    val discounts = MutableLiveData<ApiResult<List<RewardDiscountModel>>>()

}
