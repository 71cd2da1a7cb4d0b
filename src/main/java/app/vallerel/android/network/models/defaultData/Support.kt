/*
 * Holds one nullable support string, which is empty by default.
 */
package app.vallerel.android.network.models.defaultData

data class Support(
    val support: String? = ""
)
