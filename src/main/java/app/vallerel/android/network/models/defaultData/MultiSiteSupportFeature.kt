/*
 * Pairs multi-site support data with a status that defaults to 0.
 */
package app.vallerel.android.network.models.defaultData

data class MultiSiteSupportFeature(
    val data: DataMultiSiteSupportFeature? = DataMultiSiteSupportFeature(),
    val status: Int? = 0
)
