/*
 * Serializable holder for three web-view settings, each kept as a nullable String rather than a
 * Boolean and defaulting to an empty string.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class CMSSettings(
    val enable_web_view_interface_bool: String? = "",
    val enable_hyperlinks_on_web_view_bool: String? = "",
    val enable_form_inputs_on_web_view_bool: String? = ""
) : Serializable
