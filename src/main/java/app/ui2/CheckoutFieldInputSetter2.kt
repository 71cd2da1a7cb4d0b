/*
 * A one-argument function object that stores each string it receives as the bound field's
 * userInput, replacing any earlier value.
 */
package app.ui2

import app.vallerel.android.network.models.checkoutFields.CustomCheckoutField
import kotlin.jvm.internal.Lambda

internal class CheckoutFieldInputSetter2(private val field: CustomCheckoutField) : Lambda<Unit>(
    1
), (String) -> Unit {
    override fun invoke(data: String) {
        field.userInput = data
    }
}
