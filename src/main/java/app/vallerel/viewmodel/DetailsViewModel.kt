/*
 * Holds a detail screen's state: LiveData holders for page and post results, filled by
 * getPageDetails and getPostDetails, and a paged flow of related posts configured from the three
 * mutable fields.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.repository.DetailsRepository
import app.vallerel.android.network.models.pageDetailResponse.PageDetailResponse
import app.vallerel.android.network.models.postDetailResponse.PostDetailResponse
import app.vallerel.android.network.models.postDetailResponse.PostDetailResponseItem
import app.ui.core.ApiResult
import paging.RelatedPostPagingSource

class DetailsViewModel(val repository: DetailsRepository) : ViewModel() {

    var queryUrl: String = ""
    var filters: HashMap<String, Any> = hashMapOf()
    var pageNumber: Int = 0

    val pageDetails = MutableLiveData<ApiResult<PageDetailResponse>>()
    val postDetails = MutableLiveData<ApiResult<PostDetailResponse>>()
    val postDetailItem = MutableLiveData<ApiResult<PostDetailResponseItem>>()


    /**
     * The factory reads queryUrl, filters and pageNumber (passed as excludedId) only when it
     * builds a new source, so later changes take effect after a refresh; cachedIn shares the
     * loaded pages within viewModelScope.
     */
    val results = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            RelatedPostPagingSource(
                repository = repository,
                apiUrl = queryUrl,
                queryMap = filters,
                excludedId = pageNumber
            )
        }
    ).flow.cachedIn(viewModelScope)
}
