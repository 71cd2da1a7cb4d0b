/*
 * Wraps three ApiRepository fetches for app settings, default data and the dashboard, each with
 * headers from getHeaders(). The methods hold no state, so callers choose their order.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class SplashRepository(
    val api: ApiRepository
) : ApiUtils() {

    suspend fun getAppSettings(url: String) =
        api.getAppSettings(
            url = url,
            headers = getHeaders()
        )

    suspend fun getDefaultData(url: String) =
        api.getDefaultData(
            url = url,
            headers = getHeaders()
        )

    suspend fun getAsyncDashboard(url: String) =
        api.getAsyncDashboard(
            url = url,
            headers = getHeaders()
        )
}
