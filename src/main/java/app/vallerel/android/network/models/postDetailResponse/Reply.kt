/*
 * Models a link entry holding an href and an embeddable flag.
 */
package app.vallerel.android.network.models.postDetailResponse

data class Reply(
    val embeddable: Boolean,
    val href: String
)
