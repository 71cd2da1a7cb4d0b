/*
 * Calls refresh on the compose view's product list, doing nothing while it is null.
 */
package app.catalog.list

import com.obvomex.baselibrary.custompost.AMSProductListComposeView

class ProductComposeRefreshLambda(
    private val composeView: AMSProductListComposeView
) : () -> Unit {

    override fun invoke() {
        composeView.productList?.refresh()
    }

}
