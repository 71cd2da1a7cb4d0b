package com.obvomex.baselibrary.shipping

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.shippinglist.ShippingOption
import app.shippinglist.ShippingSelectListener
import app.shippinglist.ShippingUiState
import app.vallerel.android.R

/**
 * The shipping methods of the checkout: one radio button per option ("title: cost"), and a continue button that hands
 * the checked option to the [ShippingSelectListener] (an empty option when none is checked).
 */
class AMSShippingListComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var listener: ShippingSelectListener? = null
    private var options: List<ShippingOption> = emptyList()
    private val group = RadioGroup(context)
    private val continueButton = Button(context).apply { id = R.id.shipping_continue }

    init {
        orientation = VERTICAL
        addView(group)
        addView(continueButton)
        continueButton.setOnClickListener {
            val checked = options.getOrNull(group.indexOfChild(group.findViewById(group.checkedRadioButtonId)))
            listener?.onShippingMethodSelected(checked ?: ShippingOption())
        }
    }

    fun setListener(listener: ShippingSelectListener) {
        this.listener = listener
    }

    fun bind(options: List<ShippingOption>, state: ShippingUiState) {
        this.options = options
        group.removeAllViews()
        for (option in options) {
            group.addView(RadioButton(context).apply { text = "${option.title}: ${option.currencySymbol}${option.cost}" })
        }
        continueButton.text = state.continueText
        state.buttonColor?.colorStops?.firstOrNull()?.color?.let { runCatching { continueButton.setBackgroundColor(Color.parseColor(it)) } }
        state.buttonTextColors?.color?.let { runCatching { continueButton.setTextColor(Color.parseColor(it)) } }
    }
}
