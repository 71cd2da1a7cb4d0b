/*
 * Serializable pair of App_data and portal_data, defaulting to a fresh App_data and an empty
 * string.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class Bottom_menu_selected_icon_colour_object(
    val app_data: App_data? = App_data(),
    val portal_data: String? = ""
) : Serializable
