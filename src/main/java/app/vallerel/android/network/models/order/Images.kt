/*
 * Holds an image's identifier and source, both empty strings by default.
 */
package app.vallerel.android.network.models.order

data class Images(

    var id: String = "",
    var src: String = ""
)
