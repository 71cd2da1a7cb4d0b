/*
 * Callback that walks the items list by index. After the last item it calls checkMultisiteStores;
 * otherwise it prepares the ad unit at index + 1. Example: with three items, index 1 prepares
 * index 2, and index 2 checks stores.
 */
package app.ui2

import app.vallerel.android.network.models.defaultData.AppMonetizationDataItem
import app.vallerel.android.network.models.defaultData.DefaultData
import app.ui2.SplashFragment as MonetizationFragment
import kotlin.jvm.internal.Lambda

class NextStepAction(
    private val index: Int,
    private val data: DefaultData,
    private val handler: MonetizationFragment,
    private val items: List<AppMonetizationDataItem>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val lastIndex = items.size - 1
        if (index == lastIndex) {
            MonetizationFragment.checkMultisiteStores(handler, data)
        } else {
            MonetizationFragment.prepareAdUnit(index + 1, data, handler, items)
        }
    }
}
