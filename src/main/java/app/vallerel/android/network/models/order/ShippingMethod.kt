/*
 * Holds one shipping method's text fields, each defaulting to an empty string.
 */
package app.vallerel.android.network.models.order

data class ShippingMethod(
    var total: String = "",
    var method_title: String = "",
    var method_id: String = "",
    var instance_id: String = ""
)
