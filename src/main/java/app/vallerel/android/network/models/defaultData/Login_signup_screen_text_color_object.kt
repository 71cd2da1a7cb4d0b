/*
 * Serializable holder pairing nullable App_data, defaulting to null, with a portal_data string
 * defaulting to empty.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class Login_signup_screen_text_color_object(
    val app_data: App_data? = null,
    val portal_data: String? = ""
) : Serializable
