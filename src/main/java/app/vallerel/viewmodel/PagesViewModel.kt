/*
 * Serves pages as a ten-item Paging 3 flow from PagesPagingSource, which captures query, filters
 * and listener whenever a source is created. Set all three, listener included, before collecting
 * uiState, and invalidate after changes. pagesData holds a separate single result.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import listeners.PagesListener
import app.ui.core.ApiResult
import paging.PagesPagingSource
import app.repository.PageListRepository
import app.vallerel.android.network.models.pagesData.PagesData

class PagesViewModel(
    private val repository: PageListRepository
) : ViewModel() {
    var query: String = ""
    var filters = HashMap<String, Any>()
    lateinit var listener: PagesListener

    val pagesData = MutableLiveData<ApiResult<PagesData>>()

    // Pager flow
    val uiState = Pager(
        config = PagingConfig(pageSize = 10, enablePlaceholders = false),
        pagingSourceFactory = { PagesPagingSource(repository, query, filters, listener) }
    ).flow.cachedIn(viewModelScope)
}
