package app.vallerel.android.network.models.postsData

import app.vallerel.android.network.models.asyncDashboard.Title

/** A blog post as the posts list returns it. */
data class PostsDataItem(
    val id: Int = 0,
    val date: String = "",
    val slug: String? = null,
    val link: String? = null,
    val title: Title,
    val content: Content? = null,
    val excerpt: Excerpt? = null,
    val author: Int = 0,
    val categories: List<Int>? = null,
    val featured_image_src: String? = null,
    val blog_images: BlogImages? = null,
    val ams_acf: List<AmsAcf>? = null,
    val sticky: Boolean = false,
    val source_url: String? = null
) {
    /** The embedded author and terms (embed=wp:term,author); not part of the post's identity. */
    val _embedded: app.vallerel.android.network.models.postDetailResponse.Embedded? = null
}
