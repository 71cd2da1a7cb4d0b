package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.repository.ProductListRepository
import app.ui.core.ApiResult
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.filterSort.FilterResponse
import listeners.ListingState
import okhttp3.ResponseBody
import paging.ProductPagingSource

class ProductListViewModel2(val repository: ProductListRepository) : ViewModel() {
    //pagination
    lateinit var listener: ListingState
    var defaultData: DefaultData? = null
    var query: String = ""
    var filterParams = hashMapOf<String, Any>()
    var filtersApplied = false
    var sortBy: String = ""

    private val pagingSourceFactory =
        { ProductPagingSource(repository, query, filterParams, defaultData!!, listener, filtersApplied) }

    private val config = PagingConfig(pageSize = 10, enablePlaceholders = false)
    private val pager = Pager(
        config = config,
        pagingSourceFactory = pagingSourceFactory
    )
    val filterFlow = pager.flow.cachedIn(viewModelScope)

    val filterList = MutableLiveData<ApiResult<List<FilterResponse>>>()
    val filterBody = MutableLiveData<ApiResult<ResponseBody>>()

}
