/*
 * Holds header colors, type, angle and locations; every field is nullable, defaulting to null,
 * empty or zero.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class AppDataHeader(
    val colors: ArrayList<colors>? = null,
    val type: String? = "",
    val angle: Int? = 0,
    val locations: ArrayList<String>? = null,

    ) : Serializable
