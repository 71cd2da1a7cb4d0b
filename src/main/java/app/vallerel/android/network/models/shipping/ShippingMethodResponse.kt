/*
 * Holds a shipping method's fields as strings, plus an isChecked flag that defaults to false.
 */
package app.vallerel.android.network.models.shipping

data class ShippingMethodResponse(
    var id: String = "",
    var title: String = "",
    var method_id: String = "",
    var cost: String = "",
    var tax: String = "",
     var isChecked:Boolean = false
)
