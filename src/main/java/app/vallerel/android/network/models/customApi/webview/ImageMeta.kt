/*
 * Holds one image's descriptive metadata as non-null strings, plus a keywords list whose element
 * type is left unconstrained.
 */
package app.vallerel.android.network.models.customApi.webview

data class ImageMeta(
    val aperture: String,
    val camera: String,
    val caption: String,
    val copyright: String,
    val created_timestamp: String,
    val credit: String,
    val focal_length: String,
    val iso: String,
    val keywords: List<Any>,
    val orientation: String,
    val shutter_speed: String,
    val title: String
)
