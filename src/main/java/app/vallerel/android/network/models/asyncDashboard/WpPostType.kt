/*
 * Carries one href string, and data class equality compares just that value.
 */
package app.vallerel.android.network.models.asyncDashboard

data class WpPostType(
    val href: String
)
