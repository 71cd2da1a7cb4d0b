/*
 * Wraps a single required href string; equality and hashing depend on it alone.
 */
package app.vallerel.android.network.models.asyncDashboard

data class Self(
    val href: String
)
