/*
 * Wraps language support data together with an integer status, both defaulting when absent.
 */
package app.vallerel.android.network.models.defaultData

data class LanguageSupportFeature(

    val data: DataLanguageSupportFeature? = DataLanguageSupportFeature(),
    val status: Int? = 0

)
