/*
 * Serializable model grouping per-platform monetization parts; every field is nullable, and only
 * ios defaults to a new instance.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Implementing java.io.Serializable means each nested type must also be serializable to actually
 * serialize it.
 */
data class AppMonetization(
    val android: Android? = null,
    val ios: Ios? = Ios(),
    val app_monetization_data: AppMonetizationData? = null,
    val app_monetization_settings: AppMonetizationSettings? = null,
    val implementation_version: String? =null
) : Serializable
