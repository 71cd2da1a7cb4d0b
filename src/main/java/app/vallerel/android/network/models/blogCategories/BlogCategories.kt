package app.vallerel.android.network.models.blogCategories

/**
 * A named list type, so a JSON array of categories parses straight into it.
 */
class BlogCategories : ArrayList<BlogCategoriesItem>()
