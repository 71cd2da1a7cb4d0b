/*
 * Wraps a single integer monetization flag as a Serializable value.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class AppMonetizationSettings(
    val fit_banner_ad_in_full_screen: Int
) : Serializable
