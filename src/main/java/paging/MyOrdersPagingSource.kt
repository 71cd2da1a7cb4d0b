/*
 * Loads pages of orders. Each load writes per_page and page into the queryMap passed to the
 * constructor, then runs MyOrdersGetOrderDetails through ApiUtils.safeApiCall. On every load the
 * listener is told whether to show its empty state: true after an error or an empty page, false
 * otherwise. A network error on the first page yields ConnectionError, so callers can tell it
 * apart from the generic error. All other failures become a plain Exception.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ui.core.ApiUtils
import errors.ConnectionError
import listeners.OrdersListener
import app.repository.MyOrdersGetOrderDetails
import app.repository.MyOrdersRepository
import app.ui.core.ApiResult

class MyOrdersPagingSource(
    private val repository: MyOrdersRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any>,
    private val token: String,
    private val listener: OrdersListener,
) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {

        return try {

            // Key may be null during a refresh, if no explicit key is passed into Pager
            // construction. Use 1 as default
            val pageNumber: Int = params.key ?: 1

            // Make a query
            queryMap["per_page"] = 20
            // The caller's map is changed in place rather than copied, so after each load it holds
            // the last requested page.
            queryMap["page"] = pageNumber

            val safeApiCall = ApiUtils.safeApiCall {
                MyOrdersGetOrderDetails(
                    repository, apiUrl, token, queryMap
                )()
            }

            when (safeApiCall) {
                is ApiResult.Error -> {
                    // The empty state is shown on any error, even when earlier pages are already
                    // on screen.
                    listener.showEmptyState(true)
                    if (safeApiCall.isNetworkError) {
                        // Only a network failure on page 1 becomes ConnectionError. On a later
                        // page, such as page 3, the same failure gives the generic message.
                        if (pageNumber == 1) {
                            LoadResult.Error(ConnectionError())
                        } else {
                            LoadResult.Error(Exception("Please try again later"))
                        }
                    } else {
                        LoadResult.Error(Exception("Please try again later"))
                    }
                }
                is ApiResult.Success -> {
                    val data = safeApiCall.data as List<Any>

                    if (data.isNullOrEmpty()) {
                        listener.showEmptyState(true)
                    } else {
                        listener.showEmptyState(false)
                    }

                    val list = mutableListOf<Any>()
                    list.addAll(data)

                    // For example, page 2 with 20 orders gives nextKey 3, while 19 orders gives
                    // null and ends paging.
                    val nextKey = if (data.isEmpty() || data.size < 20) {
                        // By making `nextKey` `null` -> means we have reached the end of pagination
                        null
                    } else {
                        // If current key is 1, nextKey is or equal to 2
                        pageNumber + (1)
                    }

                    // prevKey is null on page 1 and pageNumber - 1 on any other page.
                    LoadResult.Page(
                        data = list,
                        prevKey = if (pageNumber == 1) null else pageNumber - 1,
                        nextKey = nextKey
                    )
                }
            }

        } catch (exception: Exception) {
            // Thrown exceptions are returned as an error result and do not update the empty state.
            LoadResult.Error(exception)
        }
    }
}
