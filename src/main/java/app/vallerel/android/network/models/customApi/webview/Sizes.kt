/*
 * Gathers three named size variants of an image, each required and non-null.
 */
package app.vallerel.android.network.models.customApi.webview

data class Sizes(
    val full: Full,
    val thumbnail: Thumbnail,
    val woocommerce_gallery_thumbnail: WoocommerceGalleryThumbnail
)
