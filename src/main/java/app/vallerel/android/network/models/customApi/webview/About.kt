/*
 * Holds the URL of one about link, read from JSON "href".
 */
package app.vallerel.android.network.models.customApi.webview

data class About(
    val href: String
)
