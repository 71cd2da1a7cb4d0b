/*
 * Holds two nullable strings that default to empty, so the no-argument constructor gives blank,
 * not null, values.
 */
package app.vallerel.android.network.models.defaultData

data class LoginLogo(
    val Logo: String? = "",
    val Original: String? = ""
)
