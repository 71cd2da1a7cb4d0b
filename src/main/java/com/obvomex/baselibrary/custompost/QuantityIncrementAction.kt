package com.obvomex.baselibrary.custompost

import androidx.compose.runtime.MutableState
import app.catalog.list.PostItem

/**
 * Increments the item quantity and passes it to the list view.
 */

class QuantityIncrementAction(
    private val quantity: MutableState<Int>,
    private val state: PostItem,
    private val composeView: AMSProductListComposeView
) : Function0<Unit> {
    override fun invoke() {
        // No upper limit: at Int.MAX_VALUE the increment wraps to Int.MIN_VALUE.
        quantity.value += 1
        AMSProductListComposeView.updateQuantity(composeView, state, quantity.value)
        state.quantity = quantity.value
    }
}
