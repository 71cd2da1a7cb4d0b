/*
 * Pairs a country's code and name with its links and its list of states.
 */
package app.vallerel.android.network.models.countries

data class CountryDataItem(
    val _links: Links,
    val code: String,
    val name: String,
    val states: List<State>
)
