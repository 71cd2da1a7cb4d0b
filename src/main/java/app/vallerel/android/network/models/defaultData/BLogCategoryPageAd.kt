/*
 * Describes one ad slot by unit id, position, type and size, and is Java-serializable.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

class BLogCategoryPageAd(
    val ad_unit_id: String?="",
    val ad_position: String?="",
    val ad_type: String?="",
    val ad_size: String?=""
): Serializable
