/*
 * One-argument callback that stores each received string as the checkout field's userInput,
 * overwriting any earlier value.
 */
package app.ui2

import app.vallerel.android.network.models.checkoutFields.CustomCheckoutField
import kotlin.jvm.internal.Lambda

class SetUserInputAction2(
    private val field: CustomCheckoutField
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(data: String) {
        field.userInput = data
    }
}
