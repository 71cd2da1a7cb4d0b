/*
 * Holds one href string and is distinct from the countries Collection class in another package.
 */
package app.vallerel.android.network.models.customApi.pages

data class Collection(
    val href: String
)
