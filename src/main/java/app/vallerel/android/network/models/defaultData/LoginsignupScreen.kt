/*
 * Holds the look of the login and signup screens: backgrounds, logo text and image, button and
 * text colors, fonts, opacity and layout, plus app and user ids. Colors appear twice, as hex
 * strings such as "#FFFFFF" and as nested color objects. Since it implements java.io.Serializable,
 * Java serialization also writes each non-null nested object, so those types must be serializable
 * too.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Constructing with no arguments gives a usable set: hex colors, "WAC" logo text,
 * "Poppins-SemiBold" at "20px", ids 0, and most other strings "". Null is the default only for the
 * background image, the button color object and both text color objects, so readers must check
 * those. The layout and social icon shape fields are non-nullable and default to "".
 */
data class LoginsignupScreen(

    val login_screen_bg_image: String? = null,
    val login_screen_original_bg_image: String? = "",
    val login_screen_bg_color: String? = "",
    val login_screen_low_resolution_image: String? = "",
    val login_screen_primary_color: String? = "#FFFFFF",
    val login_screen_secondary_color: String? = "#94b4ff",
    val login_screen_button_color: String? = "#FFFFFF",
    val login_screen_button_text_color: String? = "#000000",
    val login_screen_app_logo_text: String? = "WAC",
    val login_screen_app_logo_text_color_object: Login_screen_app_logo_text_color_object? = Login_screen_app_logo_text_color_object(),
    val login_screen_app_logo_text_color: String? = "#FFFFFF",
    val login_screen_app_logo_text_font: String? = "Poppins-SemiBold",
    val login_screen_app_logo_text_font_size: String? = "20px",
    val login_screen_app_logo_image: String? = "",
    val login_screen_original_app_logo: String? = "",
    val login_screen_secondary_color_v2: String? = "#000000",
    val login_screen_primary_color_v2: String? = "#000000",
    val login_signup_screen_text: String? = "",
    val login_signup_screen_text_color: String? = "#000000",
    val login_signup_screen_text_font_family: String? = "",
    val login_signup_screen_text_font_size: String? = "",
    val social_icons_button_shape: String? = "",
    val login_screen_app_logo_alignment: String? = "",
    val app_id: Int? = 0,
    val user_id: Int? = 0,
    val opacity_percent: String? = "",
    val opacity_color: String? = "",
    val opacity_color_object: Opacity_color_object? = Opacity_color_object(),
    val login_screen_bg_color_object: Login_screen_bg_color_object? = Login_screen_bg_color_object(),
    val login_screen_button_color_object: Login_screen_button_color_object? = null,
    val login_screen_button_text_color_object: Login_screen_button_text_color_object? = Login_screen_button_text_color_object(),
    val login_signup_screen_text_color_object: Login_signup_screen_text_color_object? = Login_signup_screen_text_color_object(),
    val login_screen_primary_color_object: Login_screen_primary_color_object? = Login_screen_primary_color_object(),
    val login_screen_secondary_color_object: Login_screen_secondary_color_object? = Login_screen_secondary_color_object(),

    val login_screen_layout: String = "",
    val login_screen_social_icons_shape: String = "",
    val login_screen_secondary_text_color_object:ButtonColorObject?=null,
    val login_screen_primary_text_color_object:ButtonColorObject?=null


) : Serializable
