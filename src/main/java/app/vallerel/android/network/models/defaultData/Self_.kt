/*
 * Serializable holder of one non-null href string, defaulting to empty.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class Self_(
    val href: String = ""
) : Serializable
