package app.catalog.list

/**
 * One item of the vendor list views (products and posts): what the product card (custompost.ProductItemCard) shows
 * and what a tap hands back to the screen ([key] = the product's id).
 */
class PostItem {
    var key: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var images: ArrayList<String> = ArrayList()
    var averageRating: String? = null
    /** The image ratio "width:height". */
    var aspectRatio: String? = null
    /** "soft_corner" rounds the card's corners. */
    var imageShape: String? = null
    var isImageCrop: Boolean = false
    /** How many of the product are in the cart. */
    var quantity: Int? = 0
    var stockLabel: String = ""
    var stockLabelEnabled: Int = 0
}
