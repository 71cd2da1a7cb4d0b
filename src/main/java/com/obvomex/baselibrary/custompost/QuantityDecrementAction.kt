package com.obvomex.baselibrary.custompost

import androidx.compose.runtime.MutableState
import app.catalog.list.PostItem

/**
 * Decrements the item quantity (not below zero) and passes it to the list view.
 */

class QuantityDecrementAction(
    private val quantity: MutableState<Int>,
    private val state: PostItem,
    private val composeView: AMSProductListComposeView
) : Function0<Unit> {
    override fun invoke() {
        // At 0 the value stays 0, but the view and state still receive 0.
        if (quantity.value > 0) quantity.value -= 1
        AMSProductListComposeView.updateQuantity(composeView, state, quantity.value)
        state.quantity = quantity.value
    }
}
