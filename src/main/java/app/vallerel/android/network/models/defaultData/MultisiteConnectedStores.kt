/*
 * A mutable data class for one connected store, so equals, hashCode and copy are generated from
 * all of its fields.
 */
package app.vallerel.android.network.models.defaultData

/**
 * Only is_parent lacks a default, so callers must pass it; show_app_icon defaults to 0, the other
 * show_ fields to 1.
 */
data class MultisiteConnectedStores(
    var client_id: String = "",
    var country_iso: String = "",
    var country_name: String = "",
    var is_parent: Int,
    var show_site_url: Int = 1,
    var show_app_name: Int = 1,
    var show_app_icon: Int = 0,
    var app_name: String = "",
    var show_country_name: Int = 1,
    var show_country_flag: Int = 1,
    var client_secret: String = "",
    var store_url: String = "",
    var plan: String = "",
    var app_icon_image: String = "",
    var app_id: Int = 0,
    var user_id: Int = 0
)
