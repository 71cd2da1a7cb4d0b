/*
 * Wraps a single href string that points at a collection.
 */
package app.vallerel.android.network.models.postsData

data class Collection(
    val href: String
)
