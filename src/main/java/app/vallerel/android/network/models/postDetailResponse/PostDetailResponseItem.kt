/*
 * Holds one post's fields in a single immutable data class whose snake_case property names are
 * kept exactly as the response keys; nested values use their own model types.
 */
package app.vallerel.android.network.models.postDetailResponse

import app.vallerel.android.network.models.asyncDashboard.Links
import app.vallerel.android.network.models.asyncDashboard.Guid

/**
 * Only categories, content, featured_image_src and _embedded are nullable with null defaults and
 * need null checks; acf and meta are typed Any, and ams_acf and tags are List<Any>, so their
 * contents need casts.
 */
data class PostDetailResponseItem(
    val _links: Links,
    val acf: Any,
    val ams_acf: List<Any>,
    val author: Int,
    val blog_images: BlogImages,
    val categories: List<Int>? = null,
    val comment_status: String,
    val content: Content? = null,
    val date: String,
    val date_gmt: String,
    val excerpt: Excerpt,
    val featured_image_src: String? = null,
    val featured_media: Int,
    val format: String,
    val guid: Guid,
    val id: Int,
    val link: String,
    val meta: Any,
    val modified: String,
    val modified_gmt: String,
    val ping_status: String,
    val slug: String,
    val status: String,
    val sticky: Boolean,
    val tags: List<Any>,
    val template: String,
    val title: Title,
    val type: String,
    val _embedded: Embedded? = null
)
