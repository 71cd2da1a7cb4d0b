package app.pagedetail

import app.pagemenu.model.OptionNode

/**
 * One section of a page or post detail (AMSPageDetailView), by [maxDepth]: 1 page title, 4 image ([imageUrl],
 * ratio "w:h" in [url]), 12 post header (title, date [label], author [iconUrl] and avatar [imageUrl], category chips
 * [items], sticky [enabled]), 13 tag chips ([subItems]), 14 HTML content ([title]; a custom post's [heading],
 * [subtitle] date and [thumbnailUrl] above it).
 */
class PageData {
    /**
     * Picks which fields matter; any other value, the default 0 included, fits none of the listed
     * kinds.
     */
    var maxDepth: Int = 0
    var title: String? = null
    var label: String? = null
    var iconUrl: String? = null
    var imageUrl: String? = null
    var url: String? = null
    var heading: String? = null
    var subtitle: String? = null
    var thumbnailUrl: String? = null
    var enabled: Boolean = false
    var items: List<OptionNode>? = null
    var subItems: List<OptionNode>? = null
}
