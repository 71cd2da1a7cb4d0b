package app.vallerel.android.network.models.defaultData

import config.ApiConfig
import java.io.Serializable

data class ApiAmsWcGetAsyncDashboard(
    val v1_route: String? = null,
    val v1_status: Int? = 0,
    val v2_route: String = "",
    val v2_status: Int? = 0,
) : Serializable {

    val apiUrl: String
        get() {
            // Default to v1 route
            val defaultUrl = "async-dashboard"

            if (ApiConfig.useV2Routes) {
                // Treated as disabled when v2_status is null
                val v2Enabled = v2_status == 1
                if (v2Enabled) {
                    // Fallback to v1_route or defaultUrl if v2_route is empty
                    val routeToUse = v2_route.ifEmpty { v1_route ?: defaultUrl }
                    return "${ApiConfig.v2BaseUrl}/$routeToUse"
                }
            }
            // Fallback to v1_route or defaultUrl
            val routeToUse = v1_route ?: defaultUrl
            return "${ApiConfig.v1BaseUrl}/$routeToUse"
        }
}
