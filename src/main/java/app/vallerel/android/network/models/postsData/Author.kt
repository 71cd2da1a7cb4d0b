/*
 * Holds an author link and whether that link can be embedded.
 */
package app.vallerel.android.network.models.postsData

data class Author(
    val embeddable: Boolean,
    val href: String
)
