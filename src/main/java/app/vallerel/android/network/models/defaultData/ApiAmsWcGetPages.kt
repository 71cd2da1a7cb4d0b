/*
 * Holds v1/v2 route settings for a pages endpoint and builds its URL, using the v2 base only when
 * the global v2 switch is on and v2_status is 1.
 */
package app.vallerel.android.network.models.defaultData

import config.ApiConfig
import java.io.Serializable

data class ApiAmsWcGetPages(
    val v1_route: String? = null,
    val v1_status: Int? = 0,
    val v2_route: String = "",
    val v2_status: Int? = 0,
) : Serializable {

    fun getApiUrl(): String {
        if (ApiConfig.useV2Routes && v2_status == 1) {
            if (v2_route.isNotEmpty()) {
                return "${ApiConfig.v2BaseUrl}/${v2_route}"
            } else {
                // An empty v2_route reuses the v1 route, or "pages", under the v2 base.
                return "${ApiConfig.v2BaseUrl}/${v1_route ?: "pages"}"
            }
        } else {
            return "${ApiConfig.v1BaseUrl}/${v1_route ?: "pages"}"
        }
    }

}
