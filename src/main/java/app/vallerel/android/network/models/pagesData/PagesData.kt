/*
 * Gives a list of PagesDataItem entries its own class type; each override below only forwards to
 * ArrayList, so it behaves as a plain ArrayList.
 */
package app.vallerel.android.network.models.pagesData

class PagesData : ArrayList<PagesDataItem>(){
    override val size: Int
        get() = super.size

    override fun contains(element: PagesDataItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: PagesDataItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: PagesDataItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * After removal, later entries shift down one index.
     */
    override fun removeAt(index: Int): PagesDataItem {
        return super.removeAt(index)
    }

    override fun remove(element: PagesDataItem): Boolean {
        return super.remove(element)
    }

}
