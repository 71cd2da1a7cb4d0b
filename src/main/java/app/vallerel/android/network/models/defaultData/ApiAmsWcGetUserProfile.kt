package app.vallerel.android.network.models.defaultData

import config.ApiConfig
import java.io.Serializable

data class ApiAmsWcGetUserProfile(
	val v1_route: String? = null,
	val v1_status: Int? = 0,
	val v2_route: String? = " ",
	val v2_status: Int? = 0
) : Serializable {
	fun getApiUrl(): String {
		return if (ApiConfig.useV2Routes && v2_status == 1) {
			// The new API falls back to the v1 route when no v2 route is set
			if (v2_route?.isNotEmpty() == true) {
				"${ApiConfig.v2BaseUrl}/$v2_route"
			} else {
				"${ApiConfig.v2BaseUrl}/${v1_route ?: "user/profile"}"
			}
		} else {
			"${ApiConfig.v1BaseUrl}/${v1_route ?: "user/profile"}"
		}
	}
}
