/*
 * Wraps a title's rendered text as a single non-null string.
 */
package app.vallerel.android.network.models.customApi.webview

data class Title(
    val rendered: String
)
