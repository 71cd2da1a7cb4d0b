/*
 * Holds the URL of one collection link, read from JSON "href".
 */
package app.vallerel.android.network.models.customApi.webview

data class Collection(
    val href: String
)
