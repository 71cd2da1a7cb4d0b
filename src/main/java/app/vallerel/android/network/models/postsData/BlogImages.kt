/*
 * Holds two image strings for a blog entry, one for large size and one for medium size.
 */
package app.vallerel.android.network.models.postsData

data class BlogImages(
    val large: String,
    val medium: String
)
