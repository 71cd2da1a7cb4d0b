/*
 * Holds an author's profile and link fields, where only avatar_urls may be null and defaults to
 * null.
 */
package app.vallerel.android.network.models.postDetailResponse

import app.vallerel.android.network.models.asyncDashboard.Links

/**
 * _links reuses the Links type from the asyncDashboard package.
 */
data class Author(
    val embeddable: Boolean,
    val href: String,
    val _links: Links,
    val avatar_urls: AvatarUrls? =null,
    val description: String,
    val first_name: String,
    val id: Int,
    val last_name: String,
    val link: String,
    val name: String,
    val slug: String,
    val url: String
)
