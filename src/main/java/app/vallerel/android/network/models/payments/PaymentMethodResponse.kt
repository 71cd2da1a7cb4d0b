/*
 * Holds one payment method's descriptive fields, each nullable with a default, so any of them may
 * be absent.
 */
package app.vallerel.android.network.models.payments

/**
 * isChecked is the only non-null field and starts false.
 */
class PaymentMethodResponse(
    var id : String? = null,
    var title : String? = null,
    var description : String? = null,
    var enabled : Boolean? = false,
    var method_title : String? = null,
    var method_description : String? = null,
    var method_supports : List<String?>? =  emptyList(),

    var isChecked : Boolean = false
)
