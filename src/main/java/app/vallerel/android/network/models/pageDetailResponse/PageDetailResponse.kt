/*
 * Models a response whose top level is an array of page items, so the whole body parses as this
 * list.
 */
package app.vallerel.android.network.models.pageDetailResponse

class PageDetailResponse : ArrayList<PageDetailResponseItem>() {
    /**
     * Each override only forwards to ArrayList.
     */
    override val size: Int
        get() = super.size

    override operator fun contains(element: PageDetailResponseItem) = super.contains(element)

    override fun indexOf(element: PageDetailResponseItem) = super.indexOf(element)

    override fun lastIndexOf(element: PageDetailResponseItem) = super.lastIndexOf(element)

    override fun removeAt(index: Int): PageDetailResponseItem = super.removeAt(index)
}
