/*
 * Exposes an ApiRepository as api; the getHeaders that callers use comes from ApiUtils.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class ReviewsRepository(apiInterface: ApiRepository) : ApiUtils() {
    val api = apiInterface
}
