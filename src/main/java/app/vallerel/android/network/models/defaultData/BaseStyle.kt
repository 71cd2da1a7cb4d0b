/*
 * Carries header and button styling as hex colour strings plus matching colour objects, all with
 * defaults, and is Java-serializable.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Colour strings use the #RRGGBB form. The primary header and button colours default to #3064f9,
 * header secondary and button text default to #FFFFFF, and app and font names default to empty.
 */
data class BaseStyle(
    val button_color: String?="#3064f9",
    val button_text_color: String?="#FFFFFF",
    val header_app_name: String?="",
    val header_font_name: String?="",
    val header_primary_color: String?="#3064f9",
    val header_secondary_color: String?="#FFFFFF",
    val header_primary_color_object: HeaderPrimaryColorObject?=HeaderPrimaryColorObject(),
    val header_secondary_color_object: HeaderSecondaryColorObject?=HeaderSecondaryColorObject(),
    val button_color_object: ButtonColorObject?=ButtonColorObject(),
    val button_text_color_object: ButtonTextColorObject?=ButtonTextColorObject()
): Serializable
