/*
 * Loads pages of raw PostsDataItem entries for the Paging library and passes the repository
 * response through without mapping. Each load sets a page size of 20 and the requested page in the
 * shared query map before calling the repository through safeApiCall. A success is wrapped in a
 * LoadResult.Page and a failure in a LoadResult.Error.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.ui.core.safeApiCall
import app.vallerel.android.network.models.postsData.PostsDataItem
import errors.ConnectionError
import app.ui.core.ApiResult
import app.repository.postListContinuation
import app.repository.PostListRepository

class PostPagingSource(
    private val repository: PostListRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any>
) : PagingSource<Int, PostsDataItem>() {

    /**
     * Always refreshes from page 1, whatever the scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, PostsDataItem>): Int? {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostsDataItem> {
        return try {
            val currentPage = params.key ?: 1
            // These entries overwrite what the caller's map held, on every load.
            queryMap["per_page"] = 20
            queryMap["page"] = currentPage

            val postListResponse = safeApiCall {
                repository.postListContinuation(
                    apiUrl,
                    queryMap
                )
            }
            when (postListResponse) {
                is ApiResult.Success -> {
                    val post = postListResponse.data
                    val list = mutableListOf<PostsDataItem>()
                    list.addAll(post)
                    // A short page ends paging: page 2 returning 12 items gives a prevKey of 1 and
                    // a null nextKey.
                    LoadResult.Page(
                        data = list,
                        prevKey = if (currentPage == 1) null else currentPage - 1,
                        nextKey = if (post.isEmpty() || post.size < 20) null else currentPage + 1
                    )
                }

                is ApiResult.Error -> {
                    // A network failure on page 1 yields ConnectionError. Every other failure
                    // yields a generic exception message.
                    if (postListResponse.isNetworkError) {
                        if (currentPage == 1) {
                            LoadResult.Error(ConnectionError())
                        } else {
                            LoadResult.Error(Exception("Please try again later"))
                        }
                    } else {
                        LoadResult.Error(Exception("Please try again later"))
                    }
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
