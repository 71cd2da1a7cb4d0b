package app.vallerel.android.network.models.customApi.webview

/**
 * One size of an attachment's media: file, size, dimensions, MIME type and URL.
 */
data class Full(
    val file: String,
    val filesize: Int,
    val height: Int,
    val mime_type: String,
    val source_url: String,
    val width: Int
)
