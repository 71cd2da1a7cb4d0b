/*
 * Saves every string the handler is invoked with as the wrapped checkout field's user input,
 * replacing any earlier value.
 */
package app.ui2

import app.vallerel.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldInputHandler3(val checkoutField: CustomCheckoutField) : (String) -> Unit {

    override fun invoke(data: String) {
        checkoutField.userInput = data
    }
}
