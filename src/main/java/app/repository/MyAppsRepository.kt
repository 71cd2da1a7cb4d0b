/*
 * Fetches apps and logs out through the API, with both calls sending headers built by the local
 * buildHeaders rather than the inherited getHeaders.
 */
package app.repository

import config.ApiCredentials
import app.api.ApiRepository
import app.ui.core.ApiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyAppsRepository(
    private val api: ApiRepository,
):ApiUtils(){
    /**
     * Runs on the IO dispatcher without safeApiCall, so the API result is returned without that
     * wrapping.
     */
    suspend fun fetchApps(body: HashMap<String, Any>) =
        withContext(Dispatchers.IO){
            api.fetchApps(buildHeaders(), body)
        }

    suspend fun logout() =
        safeApiCall{
            api.logout(buildHeaders())
        }

    /**
     * Builds a new map on each call, so the bearer token is whatever ApiCredentials.accessToken
     * holds when the request is made.
     */
    fun buildHeaders(): HashMap<String, Any> =
        hashMapOf(
            "Authorization" to "Bearer ${ApiCredentials.accessToken}",
            "key" to "YOUR_API_KEY",
            "Content-Type" to "application/json",
            "X-App-Device-Type" to "Android"
        )
}
