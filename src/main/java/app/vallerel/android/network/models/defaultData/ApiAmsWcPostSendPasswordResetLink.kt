package app.vallerel.android.network.models.defaultData

import androidx.annotation.Keep
import config.ApiConfig
import java.io.Serializable

@Keep
data class ApiAmsWcPostSendPasswordResetLink(
    val v1_route: String? = null,
    val v1_status: Int? = 0,
    val v2_route: String = "",
    val v2_status: Int? = 0,
) : Serializable {

    // The v2 base URL is used only when v2 is enabled globally and for this endpoint
    fun getApiUrl(): String {
        if (ApiConfig.useV2Routes && v2_status == 1) {
            if (v2_route.isNotEmpty()) {
                // v2_route is non-null and defaults to empty, so isNotEmpty alone selects it.
                return ApiConfig.v2BaseUrl + "/" + v2_route
            }
            // Only a null v1_route gives lost-password; an empty one leaves a trailing slash.
            return "${ApiConfig.v2BaseUrl}/${v1_route ?: "lost-password"}"
        }
        return "${ApiConfig.v1BaseUrl}/${v1_route ?: "lost-password"}"
    }

}
