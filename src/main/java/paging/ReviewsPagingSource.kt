/*
 * Loads reviews page by page for the Paging library, passing each ReviewDataItem through
 * unchanged. Each load writes per_page and page into the shared queryMap, builds a
 * ReviewsGetAllReviews from the repository, URL and map and invokes it inside safeApiCall, then
 * turns the result into a page or an error.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.repository.ReviewsRepository
import app.vallerel.android.network.models.reviews.ReviewDataItem
import errors.ConnectionError
import app.ui.core.ApiResult
import app.ui.core.safeApiCall
import app.repository.ReviewsGetAllReviews

class ReviewsPagingSource(
    private val repository: ReviewsRepository,
    private val apiUrl: String,
    private val queryMap : HashMap<String, Any>,
) : PagingSource<Int, ReviewDataItem>() {
    /**
     * Refresh always restarts from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ReviewDataItem>): Int {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReviewDataItem> {
        return try {
            val nextPage = params.key ?: 1 // Start from page 1 if no key

            queryMap["per_page"] = 20 // Items per page
            queryMap["page"] = nextPage  // Page number

            val result = safeApiCall { ReviewsGetAllReviews(repository, apiUrl, queryMap)() }
            when (result) {
                is ApiResult.Success -> {
                    val wrapItems = ArrayList<ReviewDataItem>()

                    result.data.forEach { r ->
                        wrapItems.add(r)
                    }

                    // Check if there are more pages
                    val isEndReached = result.data.isEmpty() || (result.data.size < 20)

                    // Page 1 has no prevKey; a page with fewer than 20 reviews, say 5 on page 2,
                    // gives prevKey 1 and no nextKey.
                    LoadResult.Page(
                        data = wrapItems,
                        prevKey = if (nextPage == 1) null else nextPage - 1,
                        nextKey = if (isEndReached) null else nextPage + 1
                    )
                }
                is ApiResult.Error -> {
                    // Network failures surface as ConnectionError; every other API error gets the
                    // generic message.
                    if(result.isNetworkError){
                        LoadResult.Error(ConnectionError())
                    }else{
                        LoadResult.Error(Exception("Please try again later"))
                    }
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
