package app.vallerel.android.network.models.defaultData

import config.ApiConfig
import java.io.Serializable

data class ApiAmsWcRegister(
    val v1_route: String? = null,
    val v1_status: Int? = 0,
    val v2_route: String = "",
    val v2_status: Int? = 0

) : Serializable {
    // Uses the v2 base URL when v2 routes are enabled and this endpoint is switched to v2, else the v1 route.
    fun getApiUrl(): String {
        val default = "register"
        // Only a v2_status of exactly 1 selects v2; null or other values keep v1.
        return if (ApiConfig.useV2Routes && v2_status == 1) {
            // Only a null v1_route falls back to "register"; an empty one is used as is.
            if (v2_route.isNotEmpty()) "${ApiConfig.v2BaseUrl}/$v2_route"
            else "${ApiConfig.v2BaseUrl}/${v1_route ?: default}"
        } else {
            "${ApiConfig.v1BaseUrl}/${v1_route ?: default}"

        }
    }
}
