/*
 * Bundles an integer angle, a list of Color entries, string locations and a type string.
 */
package app.vallerel.android.network.models.asyncDashboard

data class AppData(
    val angle: Int,
    val colors: List<Color>,
    val locations: List<String>,
    val type: String
)
