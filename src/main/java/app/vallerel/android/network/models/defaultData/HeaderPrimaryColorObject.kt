/*
 * Pairs nullable app header data with a portal string; app_data defaults to null.
 */
package app.vallerel.android.network.models.defaultData

data class HeaderPrimaryColorObject (

    val app_data: AppDataHeader? = null,

    val portal_data: String? = ""

)
