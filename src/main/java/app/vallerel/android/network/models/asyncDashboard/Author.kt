/*
 * Pairs an href string with a Boolean embeddable flag, both required.
 */
package app.vallerel.android.network.models.asyncDashboard

data class Author(
    val embeddable: Boolean,
    val href: String
)
