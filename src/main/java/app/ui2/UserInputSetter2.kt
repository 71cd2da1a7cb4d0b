/*
 * Stores each received string as the checkout field's userInput, replacing any earlier value.
 */
package app.ui2

import app.vallerel.android.network.models.checkoutFields.CustomCheckoutField
import kotlin.jvm.internal.Lambda

class UserInputSetter2(val checkoutField: CustomCheckoutField) :
    Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(data: String) {
        checkoutField.userInput = data
    }
}
