/*
 * Pairs a status code with its data; both default to non-null values.
 */
package app.vallerel.android.network.models.defaultData

data class PreventScreenshotFeature(
    val data: DataPreventScreenShotFeature? = DataPreventScreenShotFeature(),
    val status: Int? = 0
)
