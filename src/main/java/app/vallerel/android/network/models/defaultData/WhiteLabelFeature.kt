/*
 * Wraps an optional white-label feature payload with an integer status, both nullable.
 */
package app.vallerel.android.network.models.defaultData

data class WhiteLabelFeature(
    val data :  DataWhiteLabelFeature? = DataWhiteLabelFeature(),
    val status : Int? = 0,
)
