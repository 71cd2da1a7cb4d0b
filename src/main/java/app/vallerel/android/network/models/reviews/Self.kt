/*
 * Holds one href string, used as an entry in the self list of Links.
 */
package app.vallerel.android.network.models.reviews

data class Self(
    val href: String
)
