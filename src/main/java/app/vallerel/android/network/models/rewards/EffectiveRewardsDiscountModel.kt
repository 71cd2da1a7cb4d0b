/*
 * Pairs a customer id and a text discount amount with its line items.
 */
package app.vallerel.android.network.models.rewards

import java.util.ArrayList

data class EffectiveRewardsDiscountModel(
    var customer_id: String = "",
    var wc_points_rewards_discount_amount: String = "",
    var line_items:ArrayList<LineItemsRewards>
)
