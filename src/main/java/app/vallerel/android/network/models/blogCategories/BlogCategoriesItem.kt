package app.vallerel.android.network.models.blogCategories

/** A blog (or custom taxonomy) category; [parent] is the term_id of its parent, 0 at the top. */
data class BlogCategoriesItem(
    val term_id: Int = 0,
    val name: String = "",
    val slug: String? = null,
    val parent: Int = 0,
    val count: Int = 0
)
