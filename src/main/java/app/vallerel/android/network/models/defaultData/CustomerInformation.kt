/*
 * Holds the customer-information settings for business email, business phone and app sharing, each
 * with an enable flag, title, icon, icon colour and value.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Every property is nullable and has a default, so an instance can be built with no arguments;
 * flags default to 2, value strings to "2", and titles, icons and colours to empty strings.
 */
data class CustomerInformation(
    val enable_customer_information_bool: Int? = 2,
    val business_email_title: String? = "",
    val business_phone_title: String? = "",
    val share_app_title: String? = "",
    val enable_business_email_bool: Int? = 2,
    val enable_share_app_bool: Int? = 2,
    val enable_business_phone_bool: Int? = 2,
    val business_email_icon: String? = "",
    val business_phone_icon: String? = "",
    val share_app_icon: String? = "",
    val business_email_value: String? = "2",
    val business_phone_value: String? = "2",
    val share_app_value: String? = "2",
    val business_email_iconcolor: String? = "",
    val business_phone_iconcolor: String? = "",
    val share_app_iconcolor: String? = ""
) : Serializable
