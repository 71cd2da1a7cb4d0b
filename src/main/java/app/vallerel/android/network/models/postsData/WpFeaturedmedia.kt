/*
 * Featured-media link: its href plus whether it can be embedded.
 */
package app.vallerel.android.network.models.postsData

data class WpFeaturedmedia(
    val embeddable: Boolean,
    val href: String
)
