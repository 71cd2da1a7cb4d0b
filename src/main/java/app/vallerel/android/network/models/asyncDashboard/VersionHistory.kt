/*
 * Pairs a required count with a required href string, and neither has a default.
 */
package app.vallerel.android.network.models.asyncDashboard

data class VersionHistory(
    val count: Int,
    val href: String
)
