/*
 * Holds a product id with variation and quantity integers that default to zero.
 */
package app.vallerel.android.network.models.shipping

data class LineItems(
    var product_id: String = "",
    var variation_id: Int = 0,
    var quantity: Int = 0
)
