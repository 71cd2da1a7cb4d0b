/*
 * A Serializable data record of general settings, mostly nullable Int values that default to 0 or
 * 1, plus two URL strings.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Defaults apply only when an argument is omitted, so an explicit null still gets through;
 * is_login_first_screen and force_app_to_update_latest_version can be reassigned after
 * construction.
 */
data class GeneralSettings (

    val guest_browsing_allowed_bool: Int? = 0,
    val social_login_fb_allowed_bool: Int? = 0,
    val social_login_google_allowed_bool: Int? = 0,
    val user_registration_allowed_bool: Int? = 0,
    val website_terms_conditions_page_url: String? = "",
    var is_login_first_screen: Int? = 1,
    val disable_login_signup_module: Int? = 0,
    val app_share_allowed_bool: Int? = 1,
    val app_share_url: String? = "",
    val enable_login_with_email: Int? = 0,
    var force_app_to_update_latest_version : Int? = 0
) : Serializable
