/*
 * Pairs an integer id and string key with a value typed Any, so readers must cast it before use.
 */
package app.vallerel.android.network.models.asyncDashboard

data class MetaData(
    val id: Int,
    val key: String,
    val value: Any
)
