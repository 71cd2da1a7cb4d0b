/*
 * Unlike BlogCategoriesBgColorObject, app_data here is non-null with no default, so both fields
 * are required.
 */
package app.vallerel.android.network.models.asyncDashboard

data class BlogCategoriesTextColorObject(
    val app_data: AppData,
    val portal_data: String
)
