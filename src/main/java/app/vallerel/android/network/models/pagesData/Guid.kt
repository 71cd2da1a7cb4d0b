/*
 * Holds a guid value as one rendered string.
 */
package app.vallerel.android.network.models.pagesData

data class Guid(
    val rendered: String
)
