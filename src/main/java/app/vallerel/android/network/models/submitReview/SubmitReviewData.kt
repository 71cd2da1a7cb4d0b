package app.vallerel.android.network.models.submitReview

/** The review as the store saved it. */
data class SubmitReviewData(
    val id: Int = 0,
    val product_id: Int = 0,
    val status: String? = null,
    val reviewer: String? = null,
    val reviewer_email: String? = null,
    val review: String? = null,
    val rating: Int = 0,
    val date_created: String? = null
)
