package com.obvomex.baselibrary.custompost

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.catalog.list.PostItem

/**
 * Increments the item quantity, calls [onChange] and passes the new quantity to the list view.
 */

class IncrementAndResetAction(
    private val quantity: MutableState<Int>,
    private val onChange: HapticFeedback,
    private val state: PostItem,
    private val composeView: AMSProductListComposeView
) : Function0<Unit> {
    override fun invoke() {
        quantity.value += 1
        onChange.performHapticFeedback(HapticFeedbackType.LongPress)
        // The view is told before state.quantity is written, so inside updateQuantity the item
        // still holds the previous quantity while the argument carries the new one.
        AMSProductListComposeView.updateQuantity(composeView, state, quantity.value)
        state.quantity = quantity.value
    }
}
