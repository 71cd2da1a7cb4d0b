/*
 * Writes every string passed in straight into the checkout field's userInput, replacing the
 * earlier input.
 */
package app.ui2

import app.vallerel.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldTextSetter(
    private val checkoutField: CustomCheckoutField
) : (String) -> Unit {
    override fun invoke(s: String) {
        checkoutField.userInput = s
    }
}
