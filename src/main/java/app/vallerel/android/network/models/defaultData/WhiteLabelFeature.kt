/*
 * Serializable model holding feature data and a status code; omitted fields default to a new
 * DataWhiteLabelFeature and 0.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class WhiteLabelFeature(
    val data :  DataWhiteLabelFeature? = DataWhiteLabelFeature(),
    val status : Int? = 0,
) : Serializable
