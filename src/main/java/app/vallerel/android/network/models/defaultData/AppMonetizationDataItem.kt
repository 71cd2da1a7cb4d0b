/*
 * Holds one ad placement record: separate Android and iOS ad unit ids and custom scripts, target
 * locations, and custom width and height kept as strings.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Only ad_position has a default, so it becomes the string "0" when a caller omits it; every other
 * field must be supplied.
 */
data class AppMonetizationDataItem(
    val ad_status: String,
    val android_ad_custom_script: String,
    val android_ad_unit_id: String,
    val ios_ad_custom_script: String,
    val ios_ad_unit_id: String,
    val location: List<Location>,
    val name: String,
    val type: String,
    val ad_position: String = "0",
    val custom_ad_width: String,
    val custom_ad_height: String
) : Serializable
