/*
 * Carries one required href string, with no default and no other data.
 */
package app.vallerel.android.network.models.asyncDashboard

data class WpAttachment(
    val href: String
)
