/*
 * Holds an href string with an integer id; data class equality compares both fields.
 */
package app.vallerel.android.network.models.asyncDashboard

data class PredecessorVersion(
    val href: String,
    val id: Int
)
