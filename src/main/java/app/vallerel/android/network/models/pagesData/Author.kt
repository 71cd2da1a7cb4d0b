/*
 * Holds one author link: its href and whether it is embeddable.
 */
package app.vallerel.android.network.models.pagesData

data class Author(
    val embeddable: Boolean,
    val href: String
)
