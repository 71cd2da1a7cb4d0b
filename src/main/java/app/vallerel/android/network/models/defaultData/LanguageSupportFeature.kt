/*
 * Pairs a DataLanguageSupportFeature payload with an Int status, each defaulting when omitted.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class LanguageSupportFeature(

    val data: DataLanguageSupportFeature? = DataLanguageSupportFeature(),
    val status: Int? = 0

) : Serializable
