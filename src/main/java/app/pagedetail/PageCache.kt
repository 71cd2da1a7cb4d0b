/*
 * Holds PageData by item id; putPage overwrites any entry already stored under that id.
 */
package app.pagedetail

import java.util.HashMap

class PageCache {

    @JvmField
    val pages: HashMap<Int, PageData> = HashMap<Int, PageData>()

    fun putPage(itemId: Int, page: PageData) {
        pages[itemId] = page
    }

}
