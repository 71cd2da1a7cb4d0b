/*
 * Holds one review with its product, reviewer, rating, status and links; as a data class, equality
 * compares all fourteen fields, which ReviewData's contains, indexOf and remove use.
 */
package app.vallerel.android.network.models.reviews

data class ReviewDataItem(
    val _links: Links,
    val date_created: String,
    val date_created_gmt: String,
    val id: Int,
    val product_id: Int,
    val product_name: String,
    val product_permalink: String,
    val rating: Int,
    val review: String,
    val reviewer: String,
    val reviewer_avatar_urls: ReviewerAvatarUrls,
    val reviewer_email: String,
    val status: String,
    val verified: Boolean
)
