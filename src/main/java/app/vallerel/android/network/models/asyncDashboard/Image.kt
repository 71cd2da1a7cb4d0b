package app.vallerel.android.network.models.asyncDashboard

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and any absent field
 * keeps these values.
 */
data class Image(
    val id: Int = 0,
    val src: String = "",
    val medium: String? = null,
    val thumbnail: String? = null,
    val name: String? = null,
    val alt: String? = null,
    val date_created: String? = null,
    val date_modified: String? = null,
    /** The image the gallery shows (its thumbnail is marked). */
    var isSelected: Boolean = false
) : Serializable
