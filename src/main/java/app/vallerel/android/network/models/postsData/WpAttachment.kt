/*
 * Holds one link target: the href of a post attachment.
 */
package app.vallerel.android.network.models.postsData

data class WpAttachment(
    val href: String
)
