/*
 * Holds two nullable strings that default to empty, so the no-argument constructor gives blank,
 * not null, values.
 */
package app.vallerel.android.network.models.defaultData

data class LoginBackground(
    val Background: String? = "",
    val Original: String? = ""
)
