package app.repository

import app.network.ApiRepository
import app.ui.core.ApiUtils

class CartRepository(
    private val apiInterface: ApiRepository
):ApiUtils(){
    suspend fun getAllCountries(url: String) =
        safeApiCall{
            apiInterface.fetchAllCountries(url, defaultHeaders())
        }

    suspend fun getRewardsAndPoints(url: String) =
        safeApiCall{
            apiInterface.fetchRewardsAndPoints(url, defaultHeaders())
        }
}
