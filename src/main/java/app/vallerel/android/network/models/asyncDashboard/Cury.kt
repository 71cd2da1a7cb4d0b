/*
 * Holds an href, a name and a templated Boolean; none of them has a default.
 */
package app.vallerel.android.network.models.asyncDashboard

data class Cury(
    val href: String,
    val name: String,
    val templated: Boolean,
)
