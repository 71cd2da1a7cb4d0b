/*
 * Holds one settings entry: the id is a String, options is an Options value, and every other field
 * is untyped.
 */
package app.vallerel.android.network.models.settings

data class SettingsDataItem(
    val _links: Any,
    val default: Any,
    val description: Any,
    val id: String,
    val label: Any,
    val options: Options,
    val tip: Any,
    val type: Any,
    val value: Any
)
