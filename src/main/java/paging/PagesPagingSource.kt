/*
 * Loads pages of site pages. Each load writes per_page and page into the caller's queryMap and
 * runs PageListGetPaginatedPages through ApiUtils.safeApiCall. Each successful batch goes to
 * listener.onPagesLoaded in its raw form and is then mapped into Page items for the list.
 * listener.onNetworkError fires only for a network failure on the first page. Every failure,
 * whether it is a network error, another error or a thrown exception, becomes a LoadResult.Error.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.vallerel.android.network.models.pagesData.PagesData
import app.ui.core.ApiUtils
import listeners.PagesListener
import app.pagedetail.Page
import app.repository.PageListGetPaginatedPages
import app.repository.PageListRepository
import app.ui.core.ApiResult

class PagesPagingSource(
    private val repository: PageListRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any>,
    private val listener: PagesListener,
) : PagingSource<Int, Page>() {

    override fun getRefreshKey(state: PagingState<Int, Page>): Int = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Page> {

        return try {

            // Key may be null during a refresh, if no explicit key is passed into Pager
            // construction. Use 1 as default
            val pageNumber: Int = params.key ?: 1

            // Make a query
            queryMap["per_page"] = 20
            // The map is modified in place, so each load overwrites the page value left by the
            // previous load.
            queryMap["page"] = pageNumber

            val safeApiCall = ApiUtils.safeApiCall {
                PageListGetPaginatedPages(
                    repository, apiUrl, queryMap
                )()
            }

            when (safeApiCall) {
                is ApiResult.Error -> {
                    if (safeApiCall.isNetworkError) {
                        if (pageNumber == 1) {
                            // Only first-page network failures notify the listener; the load still
                            // returns an error afterwards.
                            listener.onNetworkError()
                        }
                        LoadResult.Error(Exception("Please try again later"))
                    } else {
                        LoadResult.Error(Exception("Please try again later"))
                    }
                }
                is ApiResult.Success -> {
                    val data = safeApiCall.data

                    // The listener gets the unmapped data for every successful page, including an
                    // empty one, before it is converted.
                    listener.onPagesLoaded(data)

                    val list = ArrayList<Page>()

                    data.forEach {
                        val item = Page()
                        // The title stays null when the response has no rendered title.
                        item.title = it.title?.rendered
                        // url receives the item's own id as text and id receives its parent's id.
                        // For example, id 42 with parent 0 gives url "42" and id "0".
                        item.url = it.id.toString()
                        item.id = it.parent.toString()
                        list.add(item)
                    }

                    // A page of 20 items leads to the next page number, while fewer items, such as
                    // 5, end paging.
                    val nextKey = if (data.isEmpty() || data.size < 20) {
                        // By making `nextKey` `null` -> means we have reached the end of pagination
                        null
                    } else {
                        // If current key is 1, nextKey is or equal to 2
                        pageNumber + (1)
                    }

                    LoadResult.Page(
                        data = list,
                        prevKey = if (pageNumber == 1) null else pageNumber - 1,
                        nextKey = nextKey
                    )
                }
                else -> {
                    // Any ApiResult other than Error or Success also becomes the generic error.
                    LoadResult.Error(Exception("Please try again later"))
                }
            }
        } catch (exception: Exception) {
            // Exceptions from the call or from the mapping are returned as an error result rather
            // than rethrown.
            LoadResult.Error(exception)
        }
    }
}
