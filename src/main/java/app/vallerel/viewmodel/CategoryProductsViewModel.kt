/*
 * Exposes orders as a Paging 3 flow of ten-item pages without placeholders, each loaded through
 * MyOrdersPagingSource. The factory reads query, filters, sort_order and listener only when it
 * builds a source, so changes apply after the current source is invalidated. cachedIn keeps loaded
 * pages for every collector while the view model lives.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import listeners.OrdersListener
import paging.MyOrdersPagingSource
import app.repository.MyOrdersRepository

/**
 * ViewModel using Paging 3 for pagination
 */
class CategoryProductsViewModel(
    private val repository: MyOrdersRepository
) : ViewModel() {

    var query: String = ""
    var filters = HashMap<String, Any>()
    /**
     * Passed to the paging source as its token argument.
     */
    var sort_order: String = ""
    /**
     * Assign before uiState is first collected, since the source factory reads it.
     */
    lateinit var listener: OrdersListener

    // Create Pager for pagination
    val uiState = Pager(
        config = PagingConfig(
            pageSize = 10,
            enablePlaceholders = false
        ),
        pagingSourceFactory = {
            MyOrdersPagingSource(
                repository = repository,
                apiUrl = query,
                queryMap = filters,
                token = sort_order,
                listener = listener
            )
        }
    ).flow.cachedIn(viewModelScope)  // Cache in ViewModel scope

    val ordersResult = MutableLiveData<Any>()
}
