/*
 * Holds one href string, used as an entry in the up list of Links.
 */
package app.vallerel.android.network.models.reviews

data class Up(
    val href: String
)
