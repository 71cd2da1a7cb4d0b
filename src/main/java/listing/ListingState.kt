package listing

import android.content.Context
import app.catalog.list.PostItem
import app.vallerel.android.network.models.asyncDashboard.Value

/** What a product paging source reports to the screen listing its products, and the settings it reads from it. */
interface ListingState {
    /** The stock-format setting (woocommerce_stock_format) and a context for the stored cart and settings. */
    fun buildQueryPair(): Pair<String, Context>

    /** A page arrived ([success]: it was empty, the list is at its end) or failed. */
    fun onLoadFinished(success: Boolean)

    /** The products of the page just loaded. */
    fun appendProducts(products: List<Value>?)

    /** The page's items as the list shows them. */
    fun onCartItemsUpdated(cartItems: List<PostItem>)
}
