/*
 * Unlike the blogs and categories menus, its include list is typed as strings, not Any.
 */
package app.vallerel.android.network.models.defaultData

data class CustomMenuPages(
    val enable: Boolean? = false,
    val include: List<String>? = null
)
