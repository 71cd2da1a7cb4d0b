/*
 * Fetches a review rating; unlike the listing call, it passes the integer params before the
 * headers.
 */
package app.repository

import java.util.HashMap

class ReviewsGetReviewRating(
    private val repository: ReviewsRepository,
    private val path: String,
    private val ratingParams: HashMap<String, Int>
) {
    suspend operator fun invoke() =
        repository.api.getReviewRating(path, ratingParams, repository.getHeaders())
}
