/*
 * Callback that writes each string it gets into the field's userInput, replacing the old value.
 */
package app.ui2

import app.vallerel.android.network.models.checkoutFields.CustomCheckoutField

class CustomFieldInputSetter(
    val field: CustomCheckoutField
) : Function1<String, Unit> {

    override fun invoke(data: String) {
        field.userInput = data
    }
}
