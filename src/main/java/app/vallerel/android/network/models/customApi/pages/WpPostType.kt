/*
 * Holds the URL of one post-type link, read from JSON "href".
 */
package app.vallerel.android.network.models.customApi.pages

data class WpPostType(
    val href: String
)
