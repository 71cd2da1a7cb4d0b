/*
 * An immutable holder for a single href string, compared by value.
 */
package app.vallerel.android.network.models.customApi.pages

data class About(
    val href: String
)
