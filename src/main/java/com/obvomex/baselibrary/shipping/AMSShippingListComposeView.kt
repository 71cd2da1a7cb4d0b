package com.obvomex.baselibrary.shipping

import android.content.Context
import android.util.AttributeSet
import app.shippinglist.ShippingOption
import app.shippinglist.ShippingSelectListener
import app.shippinglist.ShippingUiState
import app.vallerel.android.R
import com.obvomex.baselibrary.options.AMSOptionListView

/**
 * The shipping methods of the checkout: one radio button per option ("title: cost"), and a continue button that hands
 * the checked option to the [ShippingSelectListener] (an empty option when none is checked).
 */
class AMSShippingListComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AMSOptionListView<ShippingOption>(context, attrs, R.id.shipping_continue) {

    private var listener: ShippingSelectListener? = null

    /**
     * While no listener is set, a continue tap is dropped.
     */
    override fun onContinue(option: ShippingOption) {
        listener?.onShippingMethodSelected(option)
    }

    /**
     * The listener gets a blank ShippingOption rather than null when nothing is checked.
     */
    override fun emptyOption() = ShippingOption()

    fun setListener(listener: ShippingSelectListener) {
        this.listener = listener
    }

    fun bind(options: List<ShippingOption>, state: ShippingUiState) {
        // The label joins title, symbol and cost. For example, title "Standard", symbol "$" and
        // cost "5.00" give "Standard: $5.00".
        showOptions(options, { "${it.title}: ${it.currencySymbol}${it.cost}" }, state.continueText, state.buttonColor, state.buttonTextColors?.color)
    }
}
