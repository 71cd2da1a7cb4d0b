/*
 * Callback that writes its single argument, cast to String, into the field's userInput; other
 * types throw.
 */
package app.ui2

import app.vallerel.android.network.models.checkoutFields.CustomCheckoutField
import kotlin.jvm.internal.Lambda

class CheckoutFieldInputLambda(val field: CustomCheckoutField) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        field.userInput = p1 as String
    }
}
