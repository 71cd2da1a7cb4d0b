/*
 * Holds one image's id and strings plus a mutable isSelected flag defaulting to false.
 */
package app.vallerel.android.network.models.productDetail

/**
 * Toggling isSelected changes equals and hashCode results.
 */
data class Image(
    val alt: String,
    val date_created: String,
    val date_created_gmt: String,
    val date_modified: String,
    val date_modified_gmt: String,
    val id: Int,
    val medium: String,
    val name: String,
    val src: String,
    val thumbnail: String,
    var isSelected: Boolean = false
)
