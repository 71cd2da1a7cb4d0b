/*
 * Serializable color made of a hex string and a mutable float alpha.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

class colors (
    val hex : String? = "",
    var alpha : Float? = 0f
) : Serializable
