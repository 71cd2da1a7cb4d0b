/*
 * Stores each string it receives as the wrapped checkout field's user input, overwriting the
 * previous value.
 */
package app.ui2

import app.vallerel.android.network.models.checkoutFields.CustomCheckoutField
import kotlin.jvm.functions.Function1

class CustomFieldInputSetter2(private val field: CustomCheckoutField) :
    (String) -> Unit {
    override fun invoke(data: String) {
        field.userInput = data
    }
}
