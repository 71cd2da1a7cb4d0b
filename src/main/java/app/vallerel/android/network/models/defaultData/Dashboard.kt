/*
 * Holds two nullable strings, Original and banner, each defaulting to an empty string.
 */
package app.vallerel.android.network.models.defaultData

data class Dashboard(
    val Original: String? = "",
    val banner: String? = ""
)
