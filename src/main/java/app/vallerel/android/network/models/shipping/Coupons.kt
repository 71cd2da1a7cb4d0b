/*
 * Holds a coupon code and amount as strings, both empty by default.
 */
package app.vallerel.android.network.models.shipping

data class Coupons(
    var amount: String = "",
    var code: String = ""
)
