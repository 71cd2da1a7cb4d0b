/*
 * When invoked, this runs a MonetizationTask with the stored index, data, splash fragment and item
 * list; requireActivity makes it throw first if the fragment is detached.
 */
package app.ui2

import app.vallerel.android.network.models.defaultData.AppMonetizationDataItem
import app.vallerel.android.network.models.defaultData.DefaultData

class LoadMonetizationAction(
    private val index: Int,
    private val data: DefaultData,
    private val owner: SplashFragment,
    private val items: List<AppMonetizationDataItem>
) : () -> Unit {
    override fun invoke() {
        owner.requireActivity()
        MonetizationTask(index, data, owner, items).invoke()
    }
}
