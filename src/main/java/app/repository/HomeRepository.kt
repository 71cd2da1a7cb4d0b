/*
 * Fetches dashboard data through ApiRepository, passing the URL and headers from getHeaders called
 * without arguments.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class HomeRepository(
    private val apiInterface: ApiRepository
) : ApiUtils() {

    suspend fun getAsyncDashboard(url: String) =
        apiInterface.getAsyncDashboard(
            url = url,
            headers = getHeaders()
        )
}
