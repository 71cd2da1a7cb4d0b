/*
 * Stores each string it receives as the wrapped checkout field's user input.
 */
package app.ui2

import app.vallerel.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldInputHandler2(private val field: CustomCheckoutField) : Function1<String, Unit> {
    override fun invoke(data: String) {
        field.userInput = data
    }
}
