package app.vallerel.android.network.models.wishlist

/** The store's answer to a wishlist change; ProductSummaryViewModel only holds it (no screen changes the wishlist). */
class WishListUpdateResponse
