/*
 * Holds a DataPreventScreenShotFeature payload and an integer status as a Serializable data class.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Both fields are nullable but default to a new DataPreventScreenShotFeature and 0.
 */
data class PreventScreenshotFeature(
    val data: DataPreventScreenShotFeature? = DataPreventScreenShotFeature(),
    val status: Int? = 0
) : Serializable
