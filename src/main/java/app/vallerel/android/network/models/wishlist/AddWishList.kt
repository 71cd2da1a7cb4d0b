/*
 * Holds the single, mutable product_id string for a wishlist request.
 */
package app.vallerel.android.network.models.wishlist

data class AddWishList(
    var product_id: String
)
