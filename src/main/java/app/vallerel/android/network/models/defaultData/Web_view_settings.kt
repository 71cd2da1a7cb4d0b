/*
 * Holds web view display settings as one data-class value, giving equals, hashCode and copy; most
 * fields are nullable, and their defaults apply only when a constructor call omits the argument.
 * Implementing Serializable lets instances go through Java serialization.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Flags are Ints defaulting to 1 or 0. Only remember_cookies_bool and enable_pull_to_refresh are
 * var, and enable_pull_to_refresh alone is non-null.
 */
data class Web_view_settings(
    val show_domain:Int? = 1,
    val show_back_and_forth_arrows:Int? = 1,
    val show_options_shortcut:Int? = 1,
    val show_app_header_bool:Int? = 1,
    val show_web_view_header_bool:Int? = 1,
    val show_web_view_footer_bool:Int? = 1,
    val show_web_view_sidebar_bool:Int? = 1,
    val hide_html_element_by_class:String? = "",
    val hide_html_element_by_id:String? = "",
    val enable_pinch_to_zoom_bool:Int?=0,
    var remember_cookies_bool:Int? = 0,
    val show_native_loader:Int? = 1,
    val native_loader_duration:String? = "0",
    val show_website_title:Int? = 1,
    val show_custom_title:Int? = 0,
    val custom_title:String? = "",
    val title_alignment:String? = "",
    val background_color:WebView_color_object? = WebView_color_object(),
    val border_color:WebView_color_object? = WebView_color_object(),
    val icon_color: WebView_color_object? = WebView_color_object(),
    val text_color: WebView_color_object? = WebView_color_object(),
    val last_updated_timestamp:String? = null,
    var enable_pull_to_refresh:Int = 1,
    val append_app_code_version_in_user_agent:Int? = 1
) : Serializable
