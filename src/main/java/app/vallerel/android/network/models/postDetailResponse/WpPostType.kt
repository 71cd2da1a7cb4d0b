/*
 * Wraps a single href string that points at a post type resource.
 */
package app.vallerel.android.network.models.postDetailResponse

data class WpPostType(
    val href: String
)
