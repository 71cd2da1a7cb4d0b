/*
 * Holds one page record, combining nested link, content, excerpt, guid and title objects with
 * scalar ids, dates and status strings.
 */
package app.vallerel.android.network.models.pagesData

/**
 * Every property is nullable and defaulted, so PagesDataItem() needs no arguments; acf, ams_acf
 * and meta accept any type.
 */
data class PagesDataItem(
    val _links: Links? = null,
    val acf: Any? = null,
    val ams_acf: Any? = null,
    val author: Int? = 0,
    val comment_status: String? = "",
    val content: Content? = null,
    val date: String? = "",
    val date_gmt: String? = "",
    val excerpt: Excerpt? = null,
    val featured_media: Int? = 0,
    val guid: Guid? = null,
    val id: Int? = 0,
    val link: String? = "",
    val menu_order: Int? = 0,
    val meta: Any? = null,
    val modified: String? = "",
    val modified_gmt: String? = "",
    val parent: Int? = 0,
    val ping_status: String? = "",
    val slug: String? = "",
    val status: String? = "",
    val template: String? = "",
    val title: Title? = null,
    val type: String? = ""
)
