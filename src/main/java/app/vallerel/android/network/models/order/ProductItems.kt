/*
 * Pairs a product identifier with a quantity, defaulting to empty and zero.
 */
package app.vallerel.android.network.models.order

data class ProductItems(
    var product_id: String="",
    var quantity: Int=0
)
