/*
 * Groups collection and self link lists, both non-null and empty by default.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class Links_(
    val collection: List<Collection_> = listOf(),
    val self: List<Self_> = listOf()
) : Serializable
