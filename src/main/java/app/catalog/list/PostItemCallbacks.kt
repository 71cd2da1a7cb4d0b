package app.catalog.list

/** What the product list view (custompost.AMSProductListComposeView) hands back to the screen listing the products. */
interface PostItemCallbacks {
    /** + / - on a product card: the product's new quantity in the cart (0 takes it out). */
    fun updateCartQuantity(item: PostItem, quantity: Int)

    /** A tap on a product card. */
    fun openProductDetail(post: PostItem)

    /**
     * Sorting and filtering are opened by the screen; the list view only asks for them.
     */
    fun showSortDialog()

    fun openFilterScreen()

    fun onMessage(msg: String)

    fun onMenuClick()
}
