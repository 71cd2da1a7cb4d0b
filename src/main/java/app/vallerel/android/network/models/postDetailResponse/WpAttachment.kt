/*
 * Models an attachment link entry that carries only its href string.
 */
package app.vallerel.android.network.models.postDetailResponse

data class WpAttachment(
    val href: String
)
