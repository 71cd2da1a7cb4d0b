/*
 * Holds one required href string, with equality and copy generated by the data class.
 */
package app.vallerel.android.network.models.asyncDashboard

data class About(
    val href: String
)
