/*
 * Predicate that accepts a country item only when its code equals the given code exactly.
 */
package app.ui2

import app.vallerel.android.network.models.countries.CountryDataItem

class CountryCodeFilter(private val code:String): (CountryDataItem) -> Boolean {
    override fun invoke(item: CountryDataItem): Boolean = item.code == this@CountryCodeFilter.code
}
