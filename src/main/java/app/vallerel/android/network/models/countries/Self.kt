/*
 * An immutable holder for a single href string, compared by value.
 */
package app.vallerel.android.network.models.countries

data class Self(
    val href: String
)
