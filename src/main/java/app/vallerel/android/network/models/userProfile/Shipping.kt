package app.vallerel.android.network.models.userProfile

import java.io.Serializable

/** A customer's shipping address. */
data class Shipping(
    var address_1: String = "",
    var address_2: String = "",
    var city: String = "",
    var company: String = "",
    var country: String = "",
    var first_name: String = "",
    var last_name: String = "",
    var postcode: String = "",
    var state: String = "",
    var phone: String = ""
) : Serializable
