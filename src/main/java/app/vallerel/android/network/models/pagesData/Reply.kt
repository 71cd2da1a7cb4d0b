/*
 * Holds a reply href and whether it is flagged embeddable.
 */
package app.vallerel.android.network.models.pagesData

data class Reply(
    val embeddable: Boolean,
    val href: String
)
