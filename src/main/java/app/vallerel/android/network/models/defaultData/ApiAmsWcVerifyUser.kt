/*
 * Holds the route and status pair for a user-verification endpoint and builds its full URL from
 * the base URLs in ApiConfig.
 */
package app.vallerel.android.network.models.defaultData

import config.ApiConfig
import java.io.Serializable

data class ApiAmsWcVerifyUser (

  val v1_route  : String? = null,
  val v1_status : Int?    = 0,
  val v2_route  : String? = "",
  val v2_status : Int?    = 0

):Serializable{
    fun getApiUrl(): String{

        // With v2 routes off, the v2 fields are ignored entirely.
        if(ApiConfig.useV2Routes){
            // The v2 route is used only while it is active and set
            if (v2_status == 1 && (v2_route?.length ?: 0) > 0){
                return ApiConfig.v2BaseUrl + "/" + v2_route
            }
            else{
                // An inactive or empty v2 route puts v1_route, or verify-user if null, on the v2
                // base.
                return ApiConfig.v2BaseUrl + "/" + (v1_route ?: "verify-user")

            }
        }
        else{
            return ApiConfig.v1BaseUrl + "/" + (v1_route ?: "verify-user")
        }
    }

}
