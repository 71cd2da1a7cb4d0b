/*
 * Holds business contact and share values; each defaults to an empty string, yet accepts null.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class AppBusinessDetails(
    val business_contact_phone:String? = "",
    val business_contact_email:String? = "",
    val share_app_value:String? = ""
) : Serializable
