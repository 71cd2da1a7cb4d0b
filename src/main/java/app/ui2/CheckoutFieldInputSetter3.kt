/*
 * Writes each string it receives into the checkout field's user input, replacing any earlier
 * input.
 */
package app.ui2

import app.vallerel.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldInputSetter3(private val checkoutField: CustomCheckoutField) : Function1<String, Unit> {
    override operator fun invoke(data: String) {
        checkoutField.userInput = data
    }
}
