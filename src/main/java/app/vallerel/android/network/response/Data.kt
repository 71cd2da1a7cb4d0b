/*
 * Describes one entry in the AllAppsResponse data list: name, client identifiers, image, store
 * URL, version and several integer fields.
 */
package app.vallerel.android.network.response

data class Data(
    val app_name: String,
    val client_id: String,
    val client_secret: String,
    val id: Int,
    val image: String,
    val is_verified: Int,
    val store_url: String,
    val user_id: Int,
    val version: String,
    val website_technology: Int,
    val website_type: Int
)
