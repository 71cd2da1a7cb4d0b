/*
 * Holds one reply link and whether it is marked embeddable.
 */
package app.vallerel.android.network.models.customApi.webview

data class Reply(
    val embeddable: Boolean,
    val href: String
)
