/*
 * Because app_data defaults to null, an instance can be built from portal_data alone.
 */
package app.vallerel.android.network.models.asyncDashboard

data class BlogCategoriesBgColorObject(
    val app_data: AppData? = null,
    val portal_data: String
)
