/*
 * Holds a mutable list of ReviewDataItem values; each override here only calls the ArrayList
 * version, so it behaves exactly like a plain ArrayList.
 */
package app.vallerel.android.network.models.reviews

class ReviewData : ArrayList<ReviewDataItem>(){
    override fun contains(element: ReviewDataItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: ReviewDataItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ReviewDataItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * As in ArrayList, an index outside 0 until size throws instead of returning.
     */
    override fun removeAt(index: Int): ReviewDataItem {
        return super.removeAt(index)
    }

    override fun remove(element: ReviewDataItem): Boolean {
        return super.remove(element)
    }

}
