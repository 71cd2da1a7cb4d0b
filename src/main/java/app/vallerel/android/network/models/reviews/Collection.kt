/*
 * Holds one href string, used as an entry in the collection list of Links.
 */
package app.vallerel.android.network.models.reviews

data class Collection(
    val href: String
)
