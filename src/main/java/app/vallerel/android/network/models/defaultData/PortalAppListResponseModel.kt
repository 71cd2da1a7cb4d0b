/*
 * Holds a response with a numeric code, status text and an optional list of app records.
 */
package app.vallerel.android.network.models.defaultData

data class PortalAppListResponseModel (
    var code: Int,
    var status: String,
    var data: List<Data>? = null
    ) {
        /**
         * Each app record has only non-null String fields with no defaults, so every field must be
         * supplied on construction.
         */
        data class Data(
            var id:String,
            var user_id:String,
            var client_id:String,
            var app_name:String,
            var store_url:String,
            var website_type:String,
            var version:String,
            var image:String,
            var client_secret:String,
        )
    }
