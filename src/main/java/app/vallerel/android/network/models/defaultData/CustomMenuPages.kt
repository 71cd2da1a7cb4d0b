/*
 * Like CustomMenuBlogs, except that include holds only strings; both fields still accept null.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class CustomMenuPages(
    val enable: Boolean? = false,
    val include: List<String>? = null
) : Serializable
