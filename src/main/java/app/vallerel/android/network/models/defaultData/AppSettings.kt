/*
 * Groups the app's settings sections into one Serializable object, with each section held as its
 * own nullable type.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Each section is nullable but defaults to an instance built with no arguments, so AppSettings()
 * has no null sections; an explicit null passed in is still kept, so readers must still check for
 * null.
 */
data class AppSettings(
    val general_settings: GeneralSettings? = GeneralSettings(),
    val app_social_links: AppsSocialLinks? = AppsSocialLinks(),
    val web_view_settings: Web_view_settings? = Web_view_settings(),
    val product_settings: ProductSettings? = ProductSettings(),
    val cms_settings: CMSSettings? = CMSSettings(),
    val post_settings: PostSettings? = PostSettings(),
    val checkout_settings: CheckoutSettings? = CheckoutSettings(),
    val app_business_details: AppBusinessDetails? = AppBusinessDetails(),
    val customer_information: CustomerInformation? = CustomerInformation(),
    val android_permissions: AndroidPermission? = AndroidPermission(),
    val menu: Menu? = Menu(),
    val app_bottom_menu: AppBottomMenu? = AppBottomMenu(),

) : Serializable
