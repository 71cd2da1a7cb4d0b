/*
 * Holds an alpha Float and a nullable hex string that defaults to empty, not null.
 */
package app.vallerel.android.network.models.asyncDashboard

data class Color(
    val alpha: Float,
    val hex: String? = "",
)
