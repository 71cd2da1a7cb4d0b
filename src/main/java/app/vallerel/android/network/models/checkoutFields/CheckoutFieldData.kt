/*
 * Groups three optional lists of CustomCheckoutField: additional, billing and shipping.
 */
package app.vallerel.android.network.models.checkoutFields

/**
 * Each list defaults to null when not supplied.
 */
data class CheckoutFieldData(
    val checkout_additional_fields: List<CustomCheckoutField>? = null,
    val checkout_billing_fields: List<CustomCheckoutField>? = null,
    val checkout_shipping_fields: List<CustomCheckoutField>? = null
)
