/*
 * Pairs key and label strings with a value typed as Any, which readers must cast themselves.
 */
package app.vallerel.android.network.models.asyncDashboard

data class AmsAcf(
    val key: String,
    val label: String,
    val value: Any
)
