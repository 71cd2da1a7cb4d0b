/*
 * Names one product by text id and a quantity, zero by default.
 */
package app.vallerel.android.network.models.rewards

data class LineItemsRewards(
    var product_id:String="",
    var quantity:Int=0
)
