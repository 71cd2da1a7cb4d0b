/*
 * Wraps a title whose text is kept in the rendered string.
 */
package app.vallerel.android.network.models.postDetailResponse

data class Title(
    val rendered: String
)
