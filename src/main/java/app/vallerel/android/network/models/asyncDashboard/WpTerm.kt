/*
 * Groups an embeddable flag, an href and a taxonomy string, all three required.
 */
package app.vallerel.android.network.models.asyncDashboard

data class WpTerm(
    val embeddable: Boolean,
    val href: String,
    val taxonomy: String
)
