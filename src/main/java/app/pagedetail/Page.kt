/*
 * Mutable page node; children nest pages into a tree, and every field may be null.
 */
package app.pagedetail

class Page {
    @JvmField
    var id: String? = null
    @JvmField
    var url: String? = null
    @JvmField
    var title: String? = null
    @JvmField
    var children: List<Page>? = null
}
