/*
 * Holds a protected flag and nullable rendered text that defaults to null.
 */
package app.vallerel.android.network.models.postDetailResponse

data class Content(
    val `protected`: Boolean,
    val rendered: String? = null
)
