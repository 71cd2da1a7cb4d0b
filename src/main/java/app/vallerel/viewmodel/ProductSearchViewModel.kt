package app.vallerel.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import paging.CustomSearchPagingSource
import app.repository.CustomSearchRepository

/**
 * ViewModel for product search using Paging 3
 */
class ProductSearchViewModel(
    private val repository: CustomSearchRepository
) : ViewModel() {

    /**
     * query and filters are captured only when a new CustomSearchPagingSource is created, so
     * change them and then refresh for a new search. With pageSize 10, the first load defaults to
     * 30 items.
     */
    var query: String = ""
    var filters = HashMap<String, Any>()

    // Create Pager for pagination
    val uiState = Pager(
        config = PagingConfig(
            pageSize = 10,  // Load 10 products per page
            enablePlaceholders = false
        ),
        pagingSourceFactory = {
            CustomSearchPagingSource(
                repository = repository,
                apiUrl = query,
                queryMap = filters
            )
        }
    ).flow.cachedIn(viewModelScope)  // Cache in ViewModel scope
}
