/*
 * Pairs AppDataHeader, not App_data, with a portal string; both default non-null.
 */
package app.vallerel.android.network.models.defaultData

data class ButtonColorObject(
    val app_data: AppDataHeader? = AppDataHeader(),
    val portal_data: String? = ""
)
