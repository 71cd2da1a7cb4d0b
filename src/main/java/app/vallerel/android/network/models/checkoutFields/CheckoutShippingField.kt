/*
 * Holds the settings of one checkout shipping field as an immutable value with generated equality
 * and copy.
 */
package app.vallerel.android.network.models.checkoutFields

/**
 * The seven parameters without defaults must be passed on construction, and the string properties
 * fall back to an empty string when omitted.
 */
data class CheckoutShippingField(
    val autocomplete: String? = "",
    val `class`: Any,
    val country: String = "",
    val country_field: String? = "",
    val custom: Boolean,
    val enabled: Boolean,
    val field_name: String? = "",
    val label: String? = "",
    val options: List<Any>,
    val placeholder: String? = "",
    val priority: Int,
    val required: Boolean,
    val type: String? = "",
    val validate: List<String>
)
