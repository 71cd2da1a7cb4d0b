/*
 * Holds a colors list with a type, an angle and location strings; every field is nullable, and
 * both lists default to null.
 */
package app.vallerel.android.network.models.defaultData

import java.util.ArrayList
import java.io.Serializable

data class App_data(
    val colors: ArrayList<colors>? = null,
    val type: String? = "",
    val angle: Int? = 0,
    val locations: ArrayList<String>? = null,
) : Serializable
