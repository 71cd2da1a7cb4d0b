/*
 * Wraps the rendered text of an identifier.
 */
package app.vallerel.android.network.models.postsData

data class Guid(
    val rendered: String
)
