package app.shippinglist

import gradientmodel.ColorOption
import gradientmodel.ColorSpec

/** One shipping method offered for the cart: its id, title, method id and cost (with tax) in [currencySymbol]. */
class ShippingOption {
    var id: String? = null
    var title: String? = null
    var methodId: String? = null
    /**
     * Cost is held as text and is not converted to a number here.
     */
    var cost: String? = null
    var currencySymbol: String? = null
}

/** How the shipping list draws its continue button. */
class ShippingUiState {
    var buttonColor: ColorSpec? = null
    var buttonTextColors: ColorOption? = null
    /**
     * This stays empty until it is set, so the button has no text by default.
     */
    var continueText: String = ""
}

/** The method picked when the shipping list's continue button is pressed. */
interface ShippingSelectListener {
    fun onShippingMethodSelected(option: ShippingOption)
}
