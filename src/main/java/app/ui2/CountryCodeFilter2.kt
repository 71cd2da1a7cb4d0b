/*
 * A predicate that matches a CountryDataItem whose code equals the code fixed at construction,
 * compared with structural equality.
 */
package app.ui2

import app.vallerel.android.network.models.countries.CountryDataItem
import kotlin.jvm.internal.Lambda

internal class CountryCodeFilter2(private val code: String) : Lambda<Boolean>(1),
    (CountryDataItem) -> Boolean {
    override fun invoke(item: CountryDataItem): Boolean {
        return item.code == code
    }
}
