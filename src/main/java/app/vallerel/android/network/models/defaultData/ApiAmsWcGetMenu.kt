package app.vallerel.android.network.models.defaultData

import config.ApiConfig
import java.io.Serializable

/**
 * With the v2 switch on, v2_status 1 and v2_route empty, the v1 route, or menu if null, goes under
 * v2BaseUrl.
 */
data class ApiAmsWcGetMenu(
    val v1_route: String? = null,
    val v1_status: Int? = 0,
    val v2_route: String = "",
    val v2_status: Int? = 0
) : Serializable {

    // Full API URL, picked by the v2 switch and v2_status
    val apiUrl: String
        get() = if (ApiConfig.useV2Routes && v2_status == 1) {
            // If v2_status is 1, use v2_route if not empty, otherwise fall back to v1_route
            if (v2_route.isNotEmpty()) {
                "${ApiConfig.v2BaseUrl}/$v2_route"
            } else {
                "${ApiConfig.v2BaseUrl}/${v1_route ?: "menu"}"
            }
        } else {
            // Default to v1 route
            "${ApiConfig.v1BaseUrl}/${v1_route ?: "menu"}"
        }
}
