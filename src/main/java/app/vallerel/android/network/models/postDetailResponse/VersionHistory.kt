/*
 * Pairs an integer count with an href string for a link entry.
 */
package app.vallerel.android.network.models.postDetailResponse

data class VersionHistory(
    val count: Int,
    val href: String
)
