/*
 * Tests whether a country item's code equals the shared reference's current value, read afresh on
 * each call.
 */
package app.ui2

import app.vallerel.android.network.models.countries.CountryDataItem
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function1

class CountryCodeMatcher(private val targetCode: AtomicReference<String?>) :
    Function1<CountryDataItem, Boolean> {
    override fun invoke(it: CountryDataItem) = it.code == targetCode.get()
}
