/*
 * Serializable holder pairing optional app data with a portal data string.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * With both defaults, a no-argument call works; portal_data starts empty, not null.
 */
data class WebView_color_object(
    val app_data: App_data? = null,
    val portal_data: String? = "",
) : Serializable
