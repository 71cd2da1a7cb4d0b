/*
 * Describes one menu entry, nesting entries of the same type in children to form a tree; most
 * strings default to empty, and web_view_settings defaults to a fresh WebViewSettings.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Java serialization of an entry also serializes web_view_settings and every child entry.
 */
data class CustomProMenus(
    val status: Int = 0,
    val item_position: Int? = 0,
    val item_name: String? = "",
    val item_type: String = "",
    val item_icon: String = "",
    val item_icon_type: String = "",
    val item_icon_newtype: String = "",
    val rest_base: String = "",
    val slug: String? = "",
    val post_type: String? = "",
    val item_title: String = "",
    val web_view_url: String = "",
    val individual_selected_item_id: String = "",
    val selected_item_name: String = "",
    val item_icon_flaticon_color: String? = null,
    val web_view_settings: WebViewSettings? = WebViewSettings(),
    val `object`: String = "",
    val objectId: String = "",
    val type: String = "",
    val isCustomProMenu: Boolean = true,
    val children: List<CustomProMenus>? = null,
    val value: String? = null
) : Serializable
