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
        if (ApiConfig.ENABLE_API_V2 && (v2_status?.let { it == 1 })!!) {
            if (v2_route.isNotEmpty()) {
                return ApiConfig.V2_BASE_URL + "/" + v2_route
            }
            return "${ApiConfig.V2_BASE_URL}/${v1_route ?: "lost-password"}"
        }
        return "${ApiConfig.V1_BASE_URL}/${v1_route ?: "lost-password"}"
    }

}
