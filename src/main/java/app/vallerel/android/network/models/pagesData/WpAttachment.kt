/*
 * Wraps a single required href string, same shape as Self.
 */
package app.vallerel.android.network.models.pagesData

data class WpAttachment(
    val href: String
)
