package app.vallerel.android.network.models.customMenu

/** One entry of a store menu; [children] are its sub-entries. */
data class CustomMenuItem(
    val item_name: String? = null,
    val item_title: String? = null,
    val item_type: String? = null,
    val objectId: String? = null,
    val slug: String? = null,
    val web_view_url: String? = null,
    val children: List<CustomMenuItem>? = null
)
