/*
 * Asks RewardsGetEffectiveDiscount for a coupon's effective discount using the given model. The
 * outcome goes to discounts, and overlapping calls may finish in any order.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.viewModelScope
import app.repository.RewardsGetEffectiveDiscount
import app.ui.core.ApiUtils
import app.vallerel.android.network.models.rewards.EffectiveRewardsDiscountModel
import kotlinx.coroutines.launch

fun RewardsViewModel.getEffectiveDiscount(couponCode: String, discountModel: EffectiveRewardsDiscountModel) {
    viewModelScope.launch {
        discounts.value = ApiUtils.safeApiCall { RewardsGetEffectiveDiscount(repository,couponCode,discountModel)() }
    }
}
