/*
 * Calls retry on the compose view's product list, skipping it while that list is null.
 */
package app.catalog.list

import com.obvomex.baselibrary.custompost.AMSProductListComposeView

class ProductComposeLoadMoreLambda(
    private val composeView: AMSProductListComposeView
) : () -> Unit {

    override fun invoke() {
        composeView.productList?.retry()
    }

}
