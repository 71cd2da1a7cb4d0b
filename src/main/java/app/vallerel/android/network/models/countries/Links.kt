/*
 * Groups two lists of link objects, collection and self, with value-based equality.
 */
package app.vallerel.android.network.models.countries

data class Links(
    val collection: List<Collection>,
    val self: List<Self>
)
