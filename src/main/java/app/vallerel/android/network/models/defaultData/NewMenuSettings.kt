/*
 * Holds one set of menu appearance settings as an immutable data class: the bar, logo and text
 * style, plus matching primary and secondary options for the menu grid, icons and text. Being
 * Serializable, an instance can be written with Java serialization, but that works only if every
 * non-null MenuColorObject is itself Serializable.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Text fields left out default to empty strings, while colour objects and Int settings default to
 * null, so a missing column count or show flag stays distinct from zero.
 */
data class NewMenuSettings(
    val menu_bar_type: String = "",
    val menu_bg_colour_object: MenuColorObject? = null,
    val menu_border_colour_object: MenuColorObject? = null,
    val menu_logo: String = "",
    val menu_text: String = "",
    val menu_text_colour_object: MenuColorObject? = null,
    val primary_menu_grid_bg_colour_object: MenuColorObject? = null,
    val primary_menu_grid_border_colour_object: MenuColorObject? = null,
    val primary_menu_grid_column: Int? = null,
    val primary_menu_icon_color_object: MenuColorObject? = null,
    val primary_menu_icon_shape: String = "",
    val primary_menu_show_grid_layout: Int? = null,
    val primary_menu_show_icons: Int? = null,
    val primary_menu_show_text: Int? = null,
    val primary_menu_text_color_object: MenuColorObject? = null,
    val secondary_menu_grid_bg_color_object: MenuColorObject? = null,
    val secondary_menu_grid_border_color_object: MenuColorObject? = null,
    val secondary_menu_grid_column: Int? = null,
    val secondary_menu_icon_color_object: MenuColorObject? = null,
    val secondary_menu_icon_shape: String = "",
    val secondary_menu_show_grid_layout: Int? = null,
    val secondary_menu_show_icons: Int? = null,
    val secondary_menu_show_text: Int? = null,
    val secondary_menu_text_color_object: MenuColorObject? = null
) : Serializable
