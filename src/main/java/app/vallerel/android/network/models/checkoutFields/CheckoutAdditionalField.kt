/*
 * Immutable description of one checkout form field, with its name, label, placeholder, type,
 * options, priority and flags.
 */
package app.vallerel.android.network.models.checkoutFields

/**
 * String properties are nullable with defaults, while class and option entries are typed Any.
 */
data class CheckoutAdditionalField(
    val `class`: Any,
    val custom: Boolean,
    val enabled: Boolean,
    val field_name: String? = "",
    val label: String? = "",
    val options: List<Any>,
    val placeholder: String? = "",
    val priority: Int,
    val type: String? = ""
)
