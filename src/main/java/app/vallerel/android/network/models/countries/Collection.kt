/*
 * Holds a single href string as an immutable value with generated equality.
 */
package app.vallerel.android.network.models.countries

data class Collection(
    val href: String
)
