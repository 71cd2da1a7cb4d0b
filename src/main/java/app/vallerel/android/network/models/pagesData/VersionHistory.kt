/*
 * Pairs a required integer count with a required href string.
 */
package app.vallerel.android.network.models.pagesData

data class VersionHistory(
    val count: Int,
    val href: String
)
