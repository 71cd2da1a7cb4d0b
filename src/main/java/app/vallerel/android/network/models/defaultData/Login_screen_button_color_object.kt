/*
 * Pairs an App_data with a portal_data string that defaults to empty.
 */
package app.vallerel.android.network.models.defaultData

/**
 * Unlike the other colour objects here, app_data defaults to null, so readers must null-check it.
 */
data class Login_screen_button_color_object(
    val app_data: App_data? = null,
    val portal_data: String? = ""
)
