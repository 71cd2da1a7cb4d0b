/*
 * Same shape as ButtonColorObject: AppDataHeader defaults to AppDataHeader(), portal_data to
 * empty.
 */
package app.vallerel.android.network.models.defaultData

data class ButtonTextColorObject(
    val app_data: AppDataHeader? = AppDataHeader(),
    val portal_data: String? = ""
)
