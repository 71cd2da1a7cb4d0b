/*
 * Groups applied points, the rewarded price and the total points balance.
 */
package app.vallerel.android.network.models.rewards

data class RewardPointsDetails(
    var appliedPoints:Int=0,
    var rewardedPrice:Double=0.0,
    var totalBalance:Int=0
)
