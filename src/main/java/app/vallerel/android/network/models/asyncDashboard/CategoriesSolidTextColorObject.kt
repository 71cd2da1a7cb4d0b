/*
 * Same shape: a nullable AppData that defaults to null, plus a required portal_data string.
 */
package app.vallerel.android.network.models.asyncDashboard

data class CategoriesSolidTextColorObject(
    val app_data: AppData? = null,
    val portal_data: String,
)
