/*
 * Carries nullable v1 and v2 routes and statuses, which default to empty or zero; v2_status is a
 * String and v1_status an Int.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class ApiAmsWcPostShippingZoneMethods(
    val v1_route: String? = "",
    val v1_status: Int? = 0,
    val v2_route: String? = "",
    val v2_status: String? = ""
) : Serializable
