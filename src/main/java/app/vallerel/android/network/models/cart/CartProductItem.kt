/*
 * Holds one cart line item; every field is a mutable var with a default, so an empty instance can
 * be created and filled in later.
 */
package app.vallerel.android.network.models.cart

import app.vallerel.android.network.models.asyncDashboard.Value

/**
 * Price, quantity and rating are kept as strings, while value, originalProduct and variationId
 * default to null.
 */
data class CartProductItem(
    var id: Int = 0,
    var name: String = "",
    var price: String = "",
    var oldPrice: String = "",
    var imageUrl: String = "",
    var quantity: String = "",
    var attributes: String = "",
    var points: Int = 0,
    var onSale: Boolean = false,
    var averageRating: String = "",
    var ratingCount: Int = 0,
    var stockStatus: String = "",
    var inStock: Boolean = false,
    var isStockStatusVisible: Boolean = false,
    var value: Value? = null,
    var originalProduct: Value? = null,
    var variationId: String? = null
)
