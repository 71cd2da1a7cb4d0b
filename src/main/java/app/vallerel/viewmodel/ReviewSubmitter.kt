/*
 * Submits a review map for a product through ReviewsSubmitReview and stores the safeApiCall
 * outcome in submitResult. Each call launches its own coroutine.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.viewModelScope
import app.repository.ReviewsSubmitReview
import app.ui.core.ApiUtils
import kotlinx.coroutines.launch

fun ReviewsViewModel.submitReview(productId: String, reviews: HashMap<String, Any>) {
    viewModelScope.launch {
        submitResult.value = ApiUtils.safeApiCall { ReviewsSubmitReview(repository, productId, reviews)() }
    }
}
