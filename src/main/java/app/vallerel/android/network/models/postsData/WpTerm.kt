/*
 * Taxonomy term link: its href, the taxonomy name and whether it is embeddable.
 */
package app.vallerel.android.network.models.postsData

data class WpTerm(
    val embeddable: Boolean,
    val href: String,
    val taxonomy: String
)
