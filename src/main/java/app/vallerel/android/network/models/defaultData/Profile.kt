/*
 * Single nullable profile string, defaulting to empty rather than null.
 */
package app.vallerel.android.network.models.defaultData

data class Profile(
    val profile: String? = ""
)
