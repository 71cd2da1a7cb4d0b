/*
 * Holds one collection link entry made of a single href string.
 */
package app.vallerel.android.network.models.pagesData

data class Collection(
    val href: String
)
