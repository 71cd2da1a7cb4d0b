/*
 * Pairs an AppData that may be null, and is null by default, with a required portal_data string.
 */
package app.vallerel.android.network.models.asyncDashboard

data class SectionButtonTextColorObject(
    val app_data: AppData? = null,
    val portal_data: String
)
