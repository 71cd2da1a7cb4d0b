/*
 * Holds the checkout toggles as Int flags, which default to 1 when not supplied.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class CheckoutSettings (
    val show_payment_methods_screen_bool: Int? = 1,
    val show_update_profile_toogle_on_checkout: Int? = 1,
) : Serializable
