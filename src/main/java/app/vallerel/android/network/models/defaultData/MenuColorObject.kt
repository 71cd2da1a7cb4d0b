/*
 * Serializable holder whose app_data defaults to a new App_data instead of null.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class MenuColorObject(
    val app_data: App_data? = App_data(),
    val portal_data: String? = ""
) : Serializable
