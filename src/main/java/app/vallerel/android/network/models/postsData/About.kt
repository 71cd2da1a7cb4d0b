/*
 * Wraps a single href string and carries no other data.
 */
package app.vallerel.android.network.models.postsData

data class About(
    val href: String
)
