/*
 * Describes one media file by name, file size, dimensions, metadata and size variants.
 */
package app.vallerel.android.network.models.customApi.webview

data class MediaDetails(
    val file: String,
    val filesize: Int,
    val height: Int,
    val image_meta: ImageMeta,
    val sizes: Sizes,
    val width: Int
)
