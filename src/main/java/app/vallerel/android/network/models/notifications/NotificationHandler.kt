/*
 * Holds the fields of a notification's target item; each is mutable with a default, so instances
 * can be built empty, then filled.
 */
package app.vallerel.android.network.models.notifications

data class NotificationHandler(
    var item_type: String = "",
    var item_id: String = "",
    var item_title: String = "",
    var web_view_url: String = "",
    var slug: String = "",
    var rest_base: String = "",
    var post_type: String = "",
)
