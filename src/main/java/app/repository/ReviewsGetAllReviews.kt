/*
 * Fetches product reviews when the instance is called, sending the repository's headers and the
 * query map for the path.
 */
package app.repository

import java.util.HashMap

class ReviewsGetAllReviews(
    private val repository: ReviewsRepository,
    private val path: String,
    private val queryParams: HashMap<String, Any>
) {
    suspend operator fun invoke() =
        repository.api.getProductReviews(path, repository.getHeaders(), queryParams)
}
