/*
 * Casts each received input to String and stores it as the checkout field's userInput; any other
 * type throws ClassCastException.
 */
package app.ui2

import app.vallerel.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldInputSetter7(private val checkoutField: CustomCheckoutField) : (Any) -> Unit {
    override fun invoke(userInput: Any) {
        checkoutField.userInput = userInput as String
    }
}
