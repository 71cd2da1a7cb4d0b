/*
 * Wraps consent form data and a status, defaulting to a fresh DataConsentFormFeature and 0.
 */
package app.vallerel.android.network.models.defaultData

data class ConsentFormFeature(
    val data: DataConsentFormFeature? = DataConsentFormFeature(),
    val status: Int? = 0
)
