/*
 * Stores the invoked value, cast to String, into checkoutField.userInput; because checkoutField is
 * a public val, callers can read the same field back.
 */
package app.ui2

import app.vallerel.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldInputSetterThree(val checkoutField : CustomCheckoutField) : (Any) -> Unit {
    override fun invoke(userInputValue : Any) {
        checkoutField.userInput = userInputValue as String
    }
}
