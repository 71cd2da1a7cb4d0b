/*
 * Carries one effective discount value as a Double, zero by default.
 */
package app.vallerel.android.network.models.rewards

data class RewardDiscountModel(var effective_discount_value:Double=0.00)
