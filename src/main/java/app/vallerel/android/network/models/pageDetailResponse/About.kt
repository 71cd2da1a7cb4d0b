/*
 * Wraps a single link target, given only by its href.
 */
package app.vallerel.android.network.models.pageDetailResponse

data class About(
    val href: String
)
