/*
 * Offers two paged flows over the same repository, searchQuery and filters: adapterList uses
 * PostPagingSource and results uses PostComposePagingSource, each loading 20 items per page and
 * cached in viewModelScope.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.repository.PostListRepository
import paging.PostComposePagingSource
import paging.PostPagingSource

class FilterViewModel(val repository: PostListRepository) : ViewModel() {
    /**
     * Each factory reads these only when it builds a new source, so set them before collecting or
     * before a refresh.
     */
    var searchQuery: String = ""
    var filters: HashMap<String, Any> = hashMapOf()
    val adapterList = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { PostPagingSource(repository, searchQuery, filters) }
    ).flow.cachedIn(viewModelScope)

    val results = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { PostComposePagingSource(repository, searchQuery, filters) }
    ).flow.cachedIn(viewModelScope)
}
