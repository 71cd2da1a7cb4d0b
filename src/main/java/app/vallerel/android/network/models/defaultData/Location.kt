/*
 * Holds three required strings with no defaults, so every construction must supply ad_position,
 * item and module_name.
 */
package app.vallerel.android.network.models.defaultData

data class Location(
    val ad_position: String,
    val item: String,
    val module_name: String
)
