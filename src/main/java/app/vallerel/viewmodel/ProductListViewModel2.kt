/*
 * Drives a paged product list. The mutable fields configure a Pager whose factory builds a new
 * ProductPagingSource from their current values whenever paging starts or is invalidated, and
 * refreshPost exposes the cached page flow. preferenceManager and onPageRefresh must be set before
 * refreshPost is first collected. Filter options are fetched separately into filterResponse.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.launch
import app.repository.ProductListRepository
import app.ui.core.ApiResult
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.filterSort.FilterResponse
import listing.ListingState
import okhttp3.ResponseBody
import paging.ProductPagingSource

class ProductListViewModel2(val repository: ProductListRepository) : ViewModel() {
    //pagination
    lateinit var onPageRefresh: ListingState
    var preferenceManager: DefaultData? = null
    var baseUrl: String = ""
    var curatedUrl: String = ""
    var queryParams = hashMapOf<String, Any>()
    var showRating = false
    var filtersApplied = false
    var sortBy: String = ""

    /**
     * Because this is a lambda, the fields are read each time a source is created, and a null
     * preferenceManager throws here. It is declared before pager because properties initialise in
     * declaration order.
     */
    private val pagingSourceFactory =
        { ProductPagingSource(repository, curatedUrl, queryParams, preferenceManager!!, onPageRefresh, filtersApplied) }

    /**
     * initialLoadSize defaults to three pages, which is 30 items.
     */
    private val config = PagingConfig(pageSize = 10, enablePlaceholders = false)
    private val pager = Pager(
        config = config,
        pagingSourceFactory = pagingSourceFactory
    )
    val refreshPost = pager.flow.cachedIn(viewModelScope)

    val filterResponse = MutableLiveData<ApiResult<List<FilterResponse>>>()
    val filterBody = MutableLiveData<ApiResult<ResponseBody>>()
    val addProductToCartObserve = MutableLiveData<Boolean>()

    /** The filters (product attributes and their terms) offered for the list at [url]. */
    fun getFiltersThroughApi(url: String) {
        viewModelScope.launch { productListFilterListCoroutine(url) }
    }

}
