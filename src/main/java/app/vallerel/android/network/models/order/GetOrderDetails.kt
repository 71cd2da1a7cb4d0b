/*
 * Wraps one order identifier as a string, empty by default.
 */
package app.vallerel.android.network.models.order

data class GetOrderDetails (
    var order_id:String=""
)
