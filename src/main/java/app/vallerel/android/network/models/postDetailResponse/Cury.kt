/*
 * Holds an href, a name and a templated flag, all required.
 */
package app.vallerel.android.network.models.postDetailResponse

data class Cury(
    val href: String,
    val name: String,
    val templated: Boolean
)
