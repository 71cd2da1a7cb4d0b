/*
 * Requests new products from a caller-supplied URL inside safeApiCall, sending the inherited
 * headers along with the caller's map.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiResult
import app.ui.core.ApiUtils
import app.vallerel.android.network.models.asyncDashboard.Value

class ProductListRepository(
    val apiInterface: ApiRepository
):ApiUtils(){
    /**
     * The body map is passed as the queryMap argument, and the result is typed as
     * ApiResult<List<Value>>.
     */
    suspend fun getNewProducts(
        url: String, body: HashMap<String, Any>
    ):ApiResult<List<Value>>{
        return safeApiCall{
            apiInterface.getNewProducts(
                url = url, headers = getHeaders(),queryMap=body
            )
        }
    }
}
