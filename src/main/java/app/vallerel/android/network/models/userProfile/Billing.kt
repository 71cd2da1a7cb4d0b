package app.vallerel.android.network.models.userProfile

import java.io.Serializable

/** A customer's billing address. */
data class Billing(
    var first_name: String = "",
    var last_name: String = "",
    var company: String = "",
    var address_1: String = "",
    var address_2: String = "",
    var city: String = "",
    var state: String = "",
    var postcode: String = "",
    var country: String = "",
    var email: String = "",
    var phone: String = ""
) : Serializable
