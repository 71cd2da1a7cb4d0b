/*
 * Post display and search options, held as nullable Int flags and strings with defaults,
 * serializable through Java serialization.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Defaults apply only when an argument is omitted, and every field except related_to still accepts
 * an explicit null.
 */
data class PostSettings(
    val show_related_posts: Int? = 0,
    val enable_post_search: Int? = 0,
    val enable_web_view_interface_bool: Int? = 1,
    val posts_view_style:String? = "",
    val show_categories: Int? = 0,
    val show_tags: Int? = 0,
    val show_author: Int? = 0,
    val show_publish_date: Int? = 0,
    val show_publish_date_for_listing: Int? = 0,
    val related_to:String = "",
) : Serializable
