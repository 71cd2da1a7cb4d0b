/*
 * A predicate that matches a CountryDataItem whose code equals the current content of a shared
 * Ref.ObjectRef. Because the ref is read on every call, a later change to it changes what matches.
 */
package app.ui2

import app.vallerel.android.network.models.countries.CountryDataItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class CountryCodeLookup(private val code: Ref.ObjectRef<String>) : Lambda<Boolean>(1),
    (CountryDataItem) -> Boolean {
    override fun invoke(item: CountryDataItem): Boolean {
        return item.code == code.element
    }
}
