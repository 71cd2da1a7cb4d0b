/*
 * Has the same fields and defaults as CustomMenuBlogs: enable defaults to false and include
 * defaults to null.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class CustomMenuCategories(
    val enable: Boolean? = false,
    val include: List<Any>? = null
) : Serializable
