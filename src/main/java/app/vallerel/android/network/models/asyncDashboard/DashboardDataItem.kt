/*
 * One entry: an Int enable, item_type, label and position strings, a Style, and a Value list that
 * is null when absent.
 */
package app.vallerel.android.network.models.asyncDashboard

data class DashboardDataItem(
    val enable: Int,
    val item_type: String,
    val label: String,
    val position: String,
    val style: Style,
    val value: List<Value>? = null,
)
