/*
 * Pairs optional app and portal header values, with app_data defaulting to null.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class HeaderPrimaryColorObject (

    val app_data: AppDataHeader? = null,

    val portal_data: String? = ""

) : Serializable
