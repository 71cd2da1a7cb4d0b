/*
 * Wraps consent form data and a status that default to an empty object and 0.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class ConsentFormFeature(
    val data: DataConsentFormFeature? = DataConsentFormFeature(),
    val status: Int? = 0
) : Serializable
