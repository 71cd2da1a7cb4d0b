package app.vallerel.android.network.models.wishlist

/** The wishlist as the store returns it; ProductSummaryViewModel only holds it (no screen shows a wishlist). */
class WishListResponse
