/*
 * Holds an author link's URL and the boolean read from JSON "embeddable".
 */
package app.vallerel.android.network.models.customApi.webview

data class Author(
    val embeddable: Boolean,
    val href: String
)
