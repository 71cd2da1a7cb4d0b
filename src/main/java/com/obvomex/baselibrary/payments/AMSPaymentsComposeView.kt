package com.obvomex.baselibrary.payments

import android.content.Context
import android.util.AttributeSet
import app.payments.PaymentOption
import app.payments.PaymentOptionsConfig
import app.payments.PaymentSelectListener
import app.vallerel.android.R
import com.obvomex.baselibrary.options.AMSOptionListView

/**
 * The payment gateways of the checkout: one radio button per option, and a continue button that hands the checked
 * option to the [PaymentSelectListener] (an empty option when none is checked).
 */
class AMSPaymentsComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AMSOptionListView<PaymentOption>(context, attrs, R.id.payment_continue) {

    private var listener: PaymentSelectListener? = null

    /**
     * While no listener is set, a continue tap is dropped.
     */
    override fun onContinue(option: PaymentOption) {
        listener?.onPaymentMethodSelected(option)
    }

    /**
     * The listener gets a blank PaymentOption rather than null when nothing is checked.
     */
    override fun emptyOption() = PaymentOption()

    fun setListener(listener: PaymentSelectListener) {
        this.listener = listener
    }

    fun showPaymentOptions(options: List<PaymentOption>, config: PaymentOptionsConfig) {
        // Each radio button is labelled with the option's title.
        showOptions(options, { it.title }, config.buttonLabel, config.buttonColor, config.textColors?.color)
    }
}
