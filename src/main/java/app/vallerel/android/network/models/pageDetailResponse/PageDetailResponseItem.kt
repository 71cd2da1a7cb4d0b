package app.vallerel.android.network.models.pageDetailResponse

import app.vallerel.android.network.models.asyncDashboard.Title

/** A WordPress page as the page-details route returns it. */
data class PageDetailResponseItem(
    val _links: Links,
    val ams_acf: List<AmsAcf>,
    val author: Int,
    val content: Content,
    val date: String,
    val excerpt: Excerpt,
    val guid: Guid,
    val id: Int,
    val link: String,
    val modified: String,
    val slug: String,
    val status: String,
    val title: Title,
    val type: String
)
