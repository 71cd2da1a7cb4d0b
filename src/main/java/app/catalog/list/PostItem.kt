package app.catalog.list

/**
 * One item of the vendor list views (products and posts): what ProductPagingSource fills from a product and the
 * product card (custompost.ProductItemCard) shows; a tap hands it back to the screen ([key] = the product's id).
 */
class PostItem {
    var key: String? = null
    var title: String? = null
    var imageUrl: String? = null
    /**
     * Starts empty rather than null, so callers can add to it without a check.
     */
    var images: ArrayList<String?> = ArrayList()
    var productType: String? = null
    var variations: List<Int>? = null
    var featured: Boolean = false
    /**
     * Starts at -1, below any real count, so an unset quantity can be told apart from a stock of
     * 0.
     */
    var stockQuantity: Int = -1
    var averageRating: String? = null
    var ratingCount: Int = 0
    var onSale: Boolean = false
    /** The store shows products through their permalink in the web view. */
    var webViewInterface: Boolean = false

    var showDiscountBadge: Boolean = false
    var discountLabel: String? = null
    var discountBgColor: String? = null
    var discountTextColor: String? = null
    var showDiscountPercentage: Int = 0

    /** Prices without the currency symbol, and the formatted price (range) shown. */
    var regularPrice: String? = null
    var salePrice: String? = null
    var priceText: String? = null
    var maxPriceText: String? = null

    /**
     * Never null; starts empty.
     */
    var stockLabel: String = ""
    /** The setting show_out_of_stock_bool: 1 shows the stock label. */
    var stockLabelEnabled: Int = 0
    var inStock: Boolean = false

    var addToCartEnabled: Boolean = false
    var showAddToCart: Boolean = false
    var isImageCrop: Boolean = false
    /** "soft_corner" rounds the card's corners. */
    var imageShape: String? = null
    /** The image ratio "width:height". */
    var aspectRatio: String? = null
    var inCart: Boolean = false
    /** How many of the product are in the cart. */
    var quantity: Int? = 0

    /** Post rows: the title, the post's id, the excerpt, the date shown, the author, the link and the raw date. */
    var itemTitle: String? = null
    var itemImageAlt: String? = null
    var itemDesc: String? = null
    var badge: String? = null
    var itemSubtitle: String? = null
    var authorName: String? = null
    var itemDate: String? = null
    /** The date is shown; [active]: the author is shown. */
    var enabled: Boolean = false
    /**
     * The defaults differ: a new item shows its author but not its date until enabled is set.
     */
    var active: Boolean = true
}
