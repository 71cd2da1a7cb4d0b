package app.vallerel.android.network.models.defaultData

import config.ApiConfig
import java.io.Serializable

data class ApiAmsWcGetCountries(
    
    val v1_route: String? = null,
    val v1_status: Int? = 0,

    val v2_route: String = "",
    val v2_status: Int? = 0,

    ) : Serializable {

    // Uses the v2 endpoint when it is enabled and active, otherwise the v1 route.
    fun getApiUrl(): String {
        if (ApiConfig.useV2Routes) {
            val isRouteAvailable = v2_status == 1
            if (isRouteAvailable) return if (v2_route.isNotEmpty()) ApiConfig.v2BaseUrl + "/" + v2_route else ApiConfig.v2BaseUrl + "/" + (v1_route ?: "countries")
        }
        return ApiConfig.v1BaseUrl + "/" + (v1_route?: "countries")
    }
}
