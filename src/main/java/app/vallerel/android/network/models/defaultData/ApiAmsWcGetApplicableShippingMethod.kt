package app.vallerel.android.network.models.defaultData

import config.ApiConfig
import java.io.Serializable

/**
 * v2 needs ApiConfig.useV2Routes and v2_status == 1. Otherwise the v1 base URL is used.
 */
data class ApiAmsWcGetApplicableShippingMethod(
    val v1_route: String = "",
    val v1_status: Int? = 0,
    val v2_route: String = "",
    val v2_status: Int? = 0,
) : Serializable {

    val apiUrl: String
        get() {
            val defaultUrl = "verify-cart-items"

            if (ApiConfig.useV2Routes) {
                // Treated as disabled when v2_status is null
                val v2Enabled = v2_status == 1
                if (v2Enabled) {
                    // Use a fallback for v2 if v2_route is empty
                    val routeToUse = if (v2_route.isNotEmpty()) v2_route else v1_route.ifEmpty { defaultUrl }
                    return "${ApiConfig.v2BaseUrl}/$routeToUse"
                }
            }
            // Use v1
            val routeToUse = v1_route.ifEmpty { defaultUrl }
            return "${ApiConfig.v1BaseUrl}/$routeToUse"
        }
}
