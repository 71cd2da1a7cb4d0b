/*
 * Pairs a predecessor's href with its integer id; both are required.
 */
package app.vallerel.android.network.models.pagesData

data class PredecessorVersion(
    val href: String,
    val id: Int
)
