/*
 * Describes one page by name, id, shortcode and block, with flags for whether it is set, exists,
 * is visible, and needs or has a shortcode or block.
 */
package app.vallerel.android.network.models.defaultData

data class pages(
    var page_name: String = "",
    var page_id: Any = 0,
    var page_set: Boolean = false,
    var page_exists: Boolean = true,
    var page_visible: Boolean = true,
    var shortcode: String = "",
    var block: String = "",
    var shortcode_required: Boolean = false,
    var shortcode_present: Boolean = false,
    var block_present: Boolean = false,
    var block_required: Boolean = false
)
