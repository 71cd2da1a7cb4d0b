/*
 * Describes one bottom-menu entry in a single Serializable value: its label, icon, position,
 * target and web-view options.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Every parameter has a default, so the class also gets a no-argument constructor. Most strings
 * are non-null and empty by default, but item_name, post_type and web_view_protocol may be null,
 * item_icon_flaticon_color starts as null, and web_view_protocol starts as "1".
 */
data class BottomMenuItems(
    val status: Int = 0,
    val item_name: String? = "",
    val post_type: String? = "",
    val item_type: String = "",
    val web_view_url: String = "",
    val item_icon: String = "",
    val item_icon_type: String = "",
    val is_default: Int = 0,
    val item_position: Int = 0,
    val slug: String = "",
    val item_icon_flaticon_color: String? = null,
    val item_icon_newtype: String = "",
    val rest_base: String = "",
    val subdropValue: String = "",
    val app_header: String = "",
    val website_footer: String = "",
    val website_header: String = "",
    val hide_html_element_by_class: String = "",
    val hide_html_element_by_id: String = "",
    val item_id: String = "",
    val invidual_selected_item_id: String = "",
    val item_title: String = "",
    val web_view_protocol: String? = "1",
    val web_view_settings: WebViewSettings? = WebViewSettings()
) : Serializable
