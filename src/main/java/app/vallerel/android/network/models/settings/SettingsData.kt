/*
 * A mutable list of SettingsDataItem entries built on ArrayList. Each override only calls the
 * ArrayList version, so lookups, removals and size behave exactly as in a plain ArrayList.
 */
package app.vallerel.android.network.models.settings

import java.util.ArrayList

class SettingsData : ArrayList<SettingsDataItem>(){

    override fun contains(element: SettingsDataItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: SettingsDataItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: SettingsDataItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): SettingsDataItem {
        return super.removeAt(index)
    }

    /**
     * Reads the backing ArrayList count, which is zero when the list is empty.
     */
    override val size:Int
        get() = super.size
    override fun remove(element: SettingsDataItem): Boolean {
        return super.remove(element)
    }
}
