/*
 * Orders dashboard items ascending by their position converted to an Int; any element that is not
 * a DashboardDataItem makes the cast throw.
 */
package app.ui2

import app.vallerel.android.network.models.asyncDashboard.DashboardDataItem

class DashboardItemComparator<T> : java.util.Comparator<T> {
    override fun compare(el1: T, el2: T): Int {
        val pos1 = (el1 as DashboardDataItem).position.toInt()
        val pos2 = (el2 as DashboardDataItem).position.toInt()
        return pos1.compareTo(pos2)
    }
}
