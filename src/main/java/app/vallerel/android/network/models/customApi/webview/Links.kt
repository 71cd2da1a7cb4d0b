/*
 * Groups link entries by role, each role a list that may hold several entries.
 */
package app.vallerel.android.network.models.customApi.webview

data class Links(
    val about: List<About>,
    val author: List<Author>,
    val collection: List<Collection>,
    val replies: List<Reply>,
    val self: List<Self>
)
