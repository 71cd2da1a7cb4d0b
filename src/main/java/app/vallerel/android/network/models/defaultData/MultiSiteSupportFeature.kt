/*
 * Serializable wrapper around a DataMultiSiteSupportFeature payload and an integer status that
 * defaults to 0.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class MultiSiteSupportFeature(
    val data: DataMultiSiteSupportFeature? = DataMultiSiteSupportFeature(),
    val status: Int? = 0
) : Serializable
