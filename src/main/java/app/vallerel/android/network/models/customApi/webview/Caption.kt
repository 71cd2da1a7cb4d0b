/*
 * Holds caption text as the server sends it in JSON "rendered".
 */
package app.vallerel.android.network.models.customApi.webview

data class Caption(
    val rendered: String
)
