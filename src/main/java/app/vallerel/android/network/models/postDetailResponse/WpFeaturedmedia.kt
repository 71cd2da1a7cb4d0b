/*
 * Holds a link to a post's featured media and whether that link can be embedded.
 */
package app.vallerel.android.network.models.postDetailResponse

data class WpFeaturedmedia(
    val embeddable: Boolean,
    val href: String
)
