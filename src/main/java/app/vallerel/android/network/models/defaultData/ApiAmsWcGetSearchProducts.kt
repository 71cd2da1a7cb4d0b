/*
 * Builds the search-products URL; unlike its sibling models, null and empty routes are both
 * treated as absent.
 */
package app.vallerel.android.network.models.defaultData

import config.ApiConfig
import java.io.Serializable

data class ApiAmsWcGetSearchProducts(
    val v1_route: String? = "",
    val v1_status: Int? = 0,
    val v2_route: String? = "",
    val v2_status: Int? = 0
):Serializable{
    fun getApiUrl():String{
        if (ApiConfig.useV2Routes && v2_status == 1){
            // With v2 on, a null or empty v2_route drops to the v1 path under the v2 base.
            return if (v2_route?.isNotEmpty() == true){
                "${ApiConfig.v2BaseUrl}/$v2_route"
            }else{
                "${ApiConfig.v2BaseUrl}/${(v1_route?.takeIf { it.isNotEmpty() } ?: "search-products")}"
            }
        }
        return "${ApiConfig.v1BaseUrl}/${(v1_route?.takeIf { it.isNotEmpty() } ?: "search-products")}"
    }
}
