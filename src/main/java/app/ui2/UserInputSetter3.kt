/*
 * Sets the checkout field's userInput to each string it receives.
 */
package app.ui2

import app.vallerel.android.network.models.checkoutFields.CustomCheckoutField

class UserInputSetter3(val field: CustomCheckoutField) : (String) -> Unit {
    override fun invoke(data: String) {
        field.userInput = data
    }
}
