/*
 * Wraps a single required string, rendered, which has no default value.
 */
package app.vallerel.android.network.models.asyncDashboard

data class Title(
    val rendered: String
)
