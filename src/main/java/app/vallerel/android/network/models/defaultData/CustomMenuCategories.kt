/*
 * Carries a nullable enable flag, false by default, and an untyped nullable include list.
 */
package app.vallerel.android.network.models.defaultData

data class CustomMenuCategories(
    val enable: Boolean? = false,
    val include: List<Any>? = null
)
