/*
 * Pairs a nullable enable flag, false by default, with an untyped include list.
 */
package app.vallerel.android.network.models.defaultData

data class CustomMenuBlogs(
    val enable: Boolean? = false,
    val include: List<Any>? = null
)
