/*
 * Combines a paged review stream with LiveData for rating data and review submission, which
 * getRatingData and submitReview fill. The flow loads ten reviews per page from
 * ReviewsPagingSource, built from reviewText and payload at source creation.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ui.core.ApiResult
import paging.ReviewsPagingSource
import app.repository.ReviewsRepository
import app.vallerel.android.network.models.reviewRating.ReviewRatingData
import app.vallerel.android.network.models.submitReview.SubmitReviewData

class ReviewsViewModel(
    val repository: ReviewsRepository
) : ViewModel() {

    /**
     * Read only when a paging source is created, so after changing it, invalidate the source to
     * reload.
     */
    var reviewText: String = ""
    /**
     * Captured by reference, so later changes reach only sources created afterward.
     */
    var payload = HashMap<String, Any>()

    // Paging flow for reviews (auto-loads 10 per page)
    val uiState = Pager(
        config = PagingConfig(
            pageSize = 10,
            enablePlaceholders = false
        ),
        pagingSourceFactory = { ReviewsPagingSource(repository, reviewText, payload) }
    ).flow.cachedIn(viewModelScope)

    val ratingData = MutableLiveData<ApiResult<ReviewRatingData>>()

    val submitResult = MutableLiveData<ApiResult<SubmitReviewData>>()
}
