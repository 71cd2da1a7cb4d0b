package app.payments

import gradientmodel.ColorOption
import gradientmodel.ColorSpec

/** One payment gateway offered at checkout. */
class PaymentOption {
    var id: String? = null
    var title: String? = null
}

/** How the payment list draws its continue button. */
class PaymentOptionsConfig {
    var buttonColor: ColorSpec? = null
    var textColors: ColorOption? = null
    var buttonLabel: String = ""
}

/** The gateway picked when the payment list's continue button is pressed. */
interface PaymentSelectListener {
    fun onPaymentMethodSelected(option: PaymentOption)

    /**
     * onRefresh and onMessage have empty defaults, so a screen needs to handle only the selection.
     */
    fun onRefresh() {}

    fun onMessage(message: String) {}
}
