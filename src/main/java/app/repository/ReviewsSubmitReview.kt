/*
 * Submits a review body to the path, passing the body ahead of the headers, unlike the listing
 * call.
 */
package app.repository

import java.util.HashMap

class ReviewsSubmitReview(
    private val repository: ReviewsRepository,
    private val path: String,
    private val body: HashMap<String, Any>
) {
    suspend operator fun invoke() =
        repository.api.submitReview(path, body, repository.getHeaders())
}
