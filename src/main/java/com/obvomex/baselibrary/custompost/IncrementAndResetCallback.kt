package com.obvomex.baselibrary.custompost

import androidx.compose.runtime.MutableState
import app.catalog.list.PostItem

/**
 * Increments the item quantity, calls [onChange] and passes the new quantity to the list view.
 */

class IncrementAndResetCallback(
    private val quantity: MutableState<Int>,
    private val onChange: p1.a_2,
    private val state: PostItem,
    private val composeView: AMSProductListComposeView
) : Function0<Unit> {
    override fun invoke() {
        quantity.value += 1
        onChange.a(0)
        AMSProductListComposeView.updateQuantity(composeView, state, quantity.value)
        state.quantity = quantity.value
    }
}
