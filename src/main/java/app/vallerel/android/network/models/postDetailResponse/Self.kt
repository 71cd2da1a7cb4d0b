/*
 * Models a link entry that carries only its href string.
 */
package app.vallerel.android.network.models.postDetailResponse

data class Self(
    val href: String
)
