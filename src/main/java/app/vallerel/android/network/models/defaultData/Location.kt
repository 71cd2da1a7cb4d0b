/*
 * Holds three required strings for an ad placement; Serializable allows Java object serialization.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class Location(
    val ad_position: String,
    val item: String,
    val module_name: String
) : Serializable
