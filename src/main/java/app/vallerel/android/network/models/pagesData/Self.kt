/*
 * Wraps a single required href string for the self reference.
 */
package app.vallerel.android.network.models.pagesData

data class Self(
    val href: String
)
