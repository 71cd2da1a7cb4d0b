/*
 * Holds one term of a taxonomy, carrying its own nested links through the Links type shared with
 * the dashboard models.
 */
package app.vallerel.android.network.models.postDetailResponse

import app.vallerel.android.network.models.asyncDashboard.Links

data class WpTerm(
    val embeddable: Boolean,
    val href: String,
    val taxonomy: String,
    val _links: Links,
    val id: Int,
    val link: String,
    val name: String,
    val slug: String
)
