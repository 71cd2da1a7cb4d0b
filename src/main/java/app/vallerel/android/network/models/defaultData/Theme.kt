/*
 * Holds the theme configuration as a tree of screen, style and settings sections. Most sections
 * default to empty instances, while the subscription add-ons and monetization sections default to
 * null.
 */
package app.vallerel.android.network.models.defaultData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only loginSignupScreen maps to a differently named JSON key. Java serialization of this class
 * also needs every nested type and list element to be Serializable.
 */
data class Theme(
    val app_icon_screen: AppIconScreen = AppIconScreen(),
    val app_settings_screen_one: ArrayList<Any> = arrayListOf(),
    val app_settings_screen_two: ArrayList<Any> = arrayListOf(),
    val base_style: BaseStyle = BaseStyle(),
    val dashboard_screen: DashboardScreen = DashboardScreen(),
    @Expose
    @SerializedName("loginsignup_screen")
    val loginSignupScreen: LoginsignupScreen = LoginsignupScreen(),
    val splash_screen: SplashScreen = SplashScreen(),
    val store_id: String = "",
    var app_settings: AppSettings = AppSettings(),
    val subscription_add_ons: SubscriptionAddOns? = null,
    val app_monetization: AppMonetization? = null,
    val white_label_status: Int? = 0
) : Serializable
