package com.obvomex.baselibrary.payments

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.payments.PaymentOption
import app.payments.PaymentOptionsConfig
import app.payments.PaymentSelectListener
import app.vallerel.android.R

/**
 * The payment gateways of the checkout: one radio button per option, and a continue button that hands the checked
 * option to the [PaymentSelectListener] (an empty option when none is checked).
 */
class AMSPaymentsComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var listener: PaymentSelectListener? = null
    private var options: List<PaymentOption> = emptyList()
    private val group = RadioGroup(context)
    private val continueButton = Button(context).apply { id = R.id.payment_continue }

    init {
        orientation = VERTICAL
        addView(group)
        addView(continueButton)
        continueButton.setOnClickListener {
            val checked = options.getOrNull(group.indexOfChild(group.findViewById(group.checkedRadioButtonId)))
            listener?.onPaymentMethodSelected(checked ?: PaymentOption())
        }
    }

    fun setListener(listener: PaymentSelectListener) {
        this.listener = listener
    }

    fun showPaymentOptions(options: List<PaymentOption>, config: PaymentOptionsConfig) {
        this.options = options
        group.removeAllViews()
        for (option in options) {
            group.addView(RadioButton(context).apply { text = option.title })
        }
        continueButton.text = config.buttonLabel
        config.buttonColor?.colorStops?.firstOrNull()?.color?.let { runCatching { continueButton.setBackgroundColor(Color.parseColor(it)) } }
        config.textColors?.color?.let { runCatching { continueButton.setTextColor(Color.parseColor(it)) } }
    }
}
