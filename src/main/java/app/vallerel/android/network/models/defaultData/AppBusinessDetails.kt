/*
 * Business contact phone, email and share value, each defaulting to an empty string.
 */
package app.vallerel.android.network.models.defaultData

data class AppBusinessDetails(
    val business_contact_phone:String? = "",
    val business_contact_email:String? = "",
    val share_app_value:String? = ""
)
