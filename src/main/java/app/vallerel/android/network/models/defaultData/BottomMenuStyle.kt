/*
 * Holds the bottom menu's style settings as one immutable value: colours as strings and as nested
 * colour objects, show flags stored as Int, the grid column count and the tile shape text. Every
 * property has a default, so an instance can be built with none given.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover every constructor property. Java serialization
 * writes each non-null nested colour object, so those types must also be Serializable or writing
 * fails. Most Int flags default to 1, bottom_menu_show_text to 0 and the grid column count to 2.
 */
data class BottomMenuStyle(
    val bottom_menu_bg_colour: String? = "",
    val bottom_menu_show_text: Int =0,
    val bottom_menu_icon_and_text_colour: String? = "",
    val bottom_menu_selected_item_colour: String? = "",
    val bottom_menu_border_colour: String? = "",
    val bottom_menu_bg_colour_object: Bottom_menu_bg_colour_object?=null,
    val bottom_menu_border_colour_object: Bottom_menu_border_colour_object?=null,
    val bottom_menu_selected_icon_colour_object: Bottom_menu_selected_icon_colour_object?=null,
    val bottom_menu_icon_colour_object: Bottom_menu_icon_colour_object?=null,
    val bottom_menu_selected_text_colour_object: Bottom_menu_selected_text_colour_object?=null,
    val bottom_menu_text_colour_object: Bottom_menu_text_colour_object?=null,
    val bottom_menu_grid_page_bg_color_object: ButtonColorObject?=null,
    val bottom_menu_grid_view_bg_color_object: ButtonColorObject?=null,
    val bottom_menu_grid_view_icon_color_object: ButtonColorObject?=null,
    val bottom_menu_grid_view_icon_text_color_object: ButtonColorObject?=null,
    val bottom_menu_grid_view_tile_background_color_object: ButtonColorObject?=null,
    val bottom_menu_grid_view_tile_border_color_object: ButtonColorObject?=null,
    val bottom_menu_grid_view_column:Int? = 2,
    val bottom_menu_show_grid_view:Int? = 1,
    val bottom_menu_grid_view_show_icon:Int? = 1,
    val bottom_menu_grid_view_show_text:Int?=1,
    val bottom_menu_show_icon:Int = 1,
    val bottom_menu_grid_view_tile_shape:String? = null,

    val bottom_menu_icon_colour_type_for_menu: String? = null,
    val bottom_menu_icon_for_menu: String? = null,
    val bottom_menu_text_for_menu: String? = null,

    val bottom_menu_grid_view_selected_icon_color_object: Bottom_menu_bg_colour_object? = null,

    val bottom_menu_grid_view_selected_icon_text_color_object: Bottom_menu_bg_colour_object? = null,
    val bottom_menu_grid_view_selected_tile_background_color_object: Bottom_menu_bg_colour_object? = null,
    val bottom_menu_grid_view_selected_tile_border_color_object: Bottom_menu_bg_colour_object? = null

) : Serializable
