/*
 * Composable callback that renders the view's product list with the three show flags, but only
 * when that list holds at least one item.
 */
package app.catalog.list

import androidx.compose.runtime.Composable
import com.obvomex.baselibrary.custompost.AMSProductListComposeView

class ProductListCountContent(
    private val composeView: AMSProductListComposeView,
    private val showTitle: Boolean,
    private val showDate: Boolean,
    private val showImage: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // productList must be non-null here, because the !! throws otherwise.
        if (composeView.productList?.itemCount!! > 0)
            composeView.renderList(composeView.productList!!, showTitle, showDate, showImage)
    }
}
