/*
 * Fetches country and reward-points data from URLs the caller supplies, sending headers from the
 * inherited getHeaders on each request and running each request inside safeApiCall.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class CartRepository(
    private val apiInterface: ApiRepository
):ApiUtils(){
    suspend fun getAllCountries(url: String) =
        safeApiCall{
            apiInterface.getCountries(url, getHeaders())
        }

    suspend fun getRewardsAndPoints(url: String) =
        safeApiCall{
            apiInterface.getRewardsAndPoints(url, getHeaders())
        }
}
