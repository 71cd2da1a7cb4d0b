/*
 * Same shape as the primary object, but app_data defaults to a fresh AppDataHeader.
 */
package app.vallerel.android.network.models.defaultData

data class HeaderSecondaryColorObject (

    val app_data: AppDataHeader? = AppDataHeader(),

    val portal_data: String? = ""

)
