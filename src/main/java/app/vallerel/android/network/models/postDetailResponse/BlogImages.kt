/*
 * Pairs a large and a medium image string, both required.
 */
package app.vallerel.android.network.models.postDetailResponse

data class BlogImages(
    val large: String,
    val medium: String
)
