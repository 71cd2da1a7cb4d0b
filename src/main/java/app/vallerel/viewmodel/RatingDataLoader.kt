/*
 * Requests rating data for a product through ReviewsGetReviewRating with an integer-valued review
 * map and stores the safeApiCall outcome in ratingData.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.viewModelScope
import app.repository.ReviewsGetReviewRating
import app.ui.core.ApiUtils
import kotlinx.coroutines.launch

fun ReviewsViewModel.getRatingData(productId: String,reviews: HashMap<String, Int>) {
    viewModelScope.launch {
        ratingData.value = ApiUtils.safeApiCall { ReviewsGetReviewRating(repository,productId,reviews)() }
    }
}
