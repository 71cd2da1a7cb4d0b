/*
 * Groups three lists of href holders under the names collection, self and up.
 */
package app.vallerel.android.network.models.reviews

data class Links(
    val collection: List<Collection>,
    val self: List<Self>,
    val up: List<Up>
)
