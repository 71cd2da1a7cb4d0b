/*
 * Requests the effective rewards discount when the instance is called, sending an
 * EffectiveRewardsDiscountModel with RewardsRepository headers to the path.
 */
package app.repository

import app.vallerel.android.network.models.rewards.EffectiveRewardsDiscountModel

class RewardsGetEffectiveDiscount(
    private val repository: RewardsRepository,
    private val path: String,
    private val discountModel: EffectiveRewardsDiscountModel
) {
    suspend operator fun invoke() =
        repository.api.getEffectiveDiscount(path, repository.getHeaders(), discountModel)
}
