/*
 * Loads pages of apps for a Paging 3 list. For each page key it builds a query map, calls
 * repository.fetchApps, and maps each Data entry to an AppItem. Page keys start at 1, and a full
 * page of 20 items produces a next key. A 401, whether it comes as the HTTP status or as the body
 * code, calls sessionHandler.onLogout before an error is returned. Every other failure, including
 * thrown exceptions, becomes a LoadResult.Error.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.vallerel.android.network.response.AllAppsResponse
import app.vallerel.android.network.response.Data
import apps.AppItem
import listeners.LogoutListener
import app.repository.MyAppsRepository

class AllAppsPagingSource(
    private val repository: MyAppsRepository,
    private val search: String,
    private val sessionHandler: LogoutListener,
) : PagingSource<Int, AppItem>() {

    /**
     * Refresh ignores the anchor position and always restarts from page 1, so a refresh reloads
     * the list from the top.
     */
    override fun getRefreshKey(state: PagingState<Int, AppItem>): Int = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AppItem> {

        return try {

            // Key may be null during a refresh, if no explicit key is passed into Pager
            // construction. Use 1 as default
            val pageNumber: Int = params.key ?: 1

            // Make a query
            val queryMap = HashMap<String, Any>()
            queryMap["page"] = pageNumber
            // This limit must match the size check of 20 used for nextKey below; if the two
            // differed, a full page could be taken as the last one, or a short page as not the
            // last.
            queryMap["limit"] = 20
            queryMap["search_field"] = search
            queryMap["product"] = "woocommerce"

            val apiRequest =
                repository.fetchApps(queryMap)

            if (apiRequest.isSuccessful()) {

                val data: AllAppsResponse? = apiRequest.body()
                // An HTTP success can still carry an error code in the body. Only 200 produces a
                // page, 401 logs the user out, and any other code or a null body becomes an error.
                if (data?.code == 200) {

                    val list = mutableListOf<AppItem>()

                    // A null data list is treated as empty, which yields an empty page.
                    val dataList = data.data ?: listOf()
                    val mappedList = dataList.map { response: Data ->
                        val t = AppItem()
                        t.title = response.app_name
                        t.id = response.id
                        t.clientId = response.client_id
                        t.clientSecret = response.client_secret
                        t.logo = response.image
                        // Any website_technology value outside 2 to 5, such as 0 or 1, is labelled
                        // "Unspecified".
                        t.product = when (response.website_technology) {
                            2 -> {
                                "Web to App"
                            }

                            3 -> {
                                "Custom App"
                            }

                            4 -> {
                                "WordPress App"
                            }

                            5 -> {
                                "WooCommerce App"
                            }

                            else -> "Unspecified"
                        }
                        t
                    }
                    list.addAll(mappedList)

                    // For example, page 3 with 20 items gives nextKey 4, while page 3 with 7 items
                    // gives null.
                    val nextKey = if (data!!.data.isEmpty() || data.data.size < 20) {
                        // By making `nextKey` `null` -> means we have reached the end of pagination
                        null
                    } else {
                        // If current key is 1, nextKey is or equal to 2
                        pageNumber + (1)
                    }

                    // prevKey is pageNumber - 1 on every page except page 1, so loading backwards
                    // stops at the first page.
                    LoadResult.Page(
                        data = list,
                        prevKey = if (pageNumber == 1) null else pageNumber - 1,
                        nextKey = nextKey
                    )
                } else if (data?.code == 401) {
                    sessionHandler.onLogout()
                    LoadResult.Error(Exception("Null Pointer"))
                } else {
                    LoadResult.Error(Exception("Null Pointer"))
                }
            } else {
                // An HTTP-level 401 also triggers logout, but the result is still an error.
                if (apiRequest.code() == 401) {
                    sessionHandler.onLogout()
                }
                LoadResult.Error(Exception("Null Pointer"))
            }
        } catch (exception: Exception) {
            // Exceptions thrown by the fetch or by the mapping are returned as an error result
            // instead of propagating, so the list shows its error state.
            LoadResult.Error(exception)
        }
    }
}
