/*
 * Holds an href string and an embeddable flag, both required since neither has a default.
 */
package app.vallerel.android.network.models.asyncDashboard

data class Reply(
    val embeddable: Boolean,
    val href: String
)
