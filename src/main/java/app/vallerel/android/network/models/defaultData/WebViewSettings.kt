/*
 * Holds web view display settings: four nullable Int flags defaulting to zero and two strings
 * defaulting to empty.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Implementing Serializable lets instances pass through Java object serialization, which only
 * succeeds because every field is an Int or String.
 */
data class WebViewSettings(
    val show_app_header: Int? = 0,
    val show_web_view_footer: Int? = 0,
    val show_web_view_sidebar_bool: Int? = 0,
    val show_web_view_header: Int? = 0,
    val hide_html_element_by_class: String = "",
    val hide_html_element_by_id: String = ""
) : Serializable
