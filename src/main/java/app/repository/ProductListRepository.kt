package app.repository

import app.network.ApiRepository
import app.network.ApiResult
import app.ui.core.ApiUtils
import app.vallerel.android.network.models.asyncDashboard.Value

class ProductListRepository(
    private val apiInterface: ApiRepository
):ApiUtils(){
    suspend fun getNewProducts(
        url: String, body: HashMap<String, Any>
    ):ApiResult<List<Value>>{
        return safeApiCall{
            apiInterface.fetchNewProducts(
                url = url, headers = defaultHeaders(),body=body
            )
        }
    }
}
