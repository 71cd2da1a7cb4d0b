/*
 * Holds an embeddable flag and an href string, both required at construction.
 */
package app.vallerel.android.network.models.asyncDashboard

data class WpFeaturedmedia(
    val embeddable: Boolean,
    val href: String
)
