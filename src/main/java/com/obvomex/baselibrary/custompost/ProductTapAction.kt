package com.obvomex.baselibrary.custompost

import app.catalog.list.PostItem

/**
 * Callback for handling clicks on the product list item.
 */

class ProductTapAction(
    private val composeView: AMSProductListComposeView,
    private val state: PostItem
) : Function0<Unit> {
    /**
     * Does nothing when the view has no callbacks set.
     */
    override fun invoke() {
        composeView.callbacks?.openProductDetail(state)
    }
}
