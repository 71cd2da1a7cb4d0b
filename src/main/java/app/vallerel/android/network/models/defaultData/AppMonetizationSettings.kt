/*
 * Wraps a single Int monetization setting about fitting banner ads to full screen.
 */
package app.vallerel.android.network.models.defaultData

data class AppMonetizationSettings(
    val fit_banner_ad_in_full_screen: Int
)
