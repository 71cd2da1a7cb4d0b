/*
 * Holds one sort choice: an id, a display name and whether it is selected.
 */
package app.pagemenu.model

data class AMSValueList(
    val sortId: Int = 0,
    val sortName: String? = null,
    val sortCheck: Boolean = false
)
