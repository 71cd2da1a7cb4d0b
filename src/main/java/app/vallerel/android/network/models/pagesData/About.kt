/*
 * Holds one link entry made of only its href string.
 */
package app.vallerel.android.network.models.pagesData

data class About(
    val href: String
)
