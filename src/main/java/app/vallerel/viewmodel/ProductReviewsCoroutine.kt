/*
 * Requests reviews for one product, handing params to the repository as given, and stores the
 * wrapped result in reviewsLiveData on ProductViewModel.
 */
package app.vallerel.viewmodel

import app.ui.core.ApiUtils
import java.util.HashMap

class ProductReviewsCoroutine(
    private val viewModel: ProductViewModel,
    private val productId: String,
    private val params: HashMap<String, Any>
) {

    suspend fun fetch() {
        viewModel.reviewsLiveData.value = ApiUtils.safeApiCall {
            viewModel.repository.getProductReviews(productId, params)
        }
    }

}
