/*
 * Serializable, mutable holder of four nullable strings, each empty by default.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class Taxonomie(
    var external: String? = "",
    var grouped: String? = "",
    var simple: String? = "",
    var variable: String? = ""
) : Serializable
