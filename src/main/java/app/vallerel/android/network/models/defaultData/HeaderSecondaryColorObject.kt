/*
 * Same shape as the primary object, but app_data defaults to a default-constructed AppDataHeader.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class HeaderSecondaryColorObject (

    val app_data: AppDataHeader? = AppDataHeader(),

    val portal_data: String? = ""

) : Serializable
