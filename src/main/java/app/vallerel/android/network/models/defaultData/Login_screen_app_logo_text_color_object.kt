/*
 * Pairs nullable app_data and portal_data, defaulting to a new App_data and empty string.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class Login_screen_app_logo_text_color_object(
    val app_data: App_data? = App_data(),
    val portal_data: String? = ""
) : Serializable
