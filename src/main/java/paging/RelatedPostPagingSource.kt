/*
 * Loads related posts page by page for the Paging library, turning each API post into a PostItem
 * and leaving out the post whose id equals excludedId. Every load writes the page size and page
 * number into the shared queryMap, fetches through safeApiCall and the repository, then maps
 * Success to a page with neighbouring keys and Error to a generic failure.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.catalog.list.PostItem
import app.repository.DetailsRepository
import app.ui.core.ApiResult
import app.ui.core.safeApiCall
import app.repository.relatedPostsContinuation

class RelatedPostPagingSource(
    private val repository: DetailsRepository,
    private val apiUrl: String,
    private val queryMap : HashMap<String, Any>,
    private val excludedId: Int,
) : PagingSource<Int, PostItem>() {
    /**
     * Refresh always restarts from page 1, whatever the current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, PostItem>): Int {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostItem> {
        return try {
            val nextPage = params.key ?: 1 // Start from page 1 if no key

            // These writes go into the map passed to the constructor, so after each load the
            // caller's map holds the last requested page.
            queryMap["per_page"] = 20 // Items per page
            queryMap["page"] = nextPage  // Page number

            val result = safeApiCall { repository.relatedPostsContinuation(apiUrl, queryMap) }
            when (result) {
                is ApiResult.Success -> {
                    val wrapItems = ArrayList<PostItem>()
                    result.data.forEach { r ->
                        if(!(excludedId == r.id)){
                            val newItem = PostItem()
                            newItem.imageUrl = r.featured_image_src
                            newItem.itemTitle = r.title.rendered
                            newItem.itemDate = r.date
                            newItem.itemImageAlt = r.id.toString()

                            wrapItems.add(newItem)
                        }
                    }

                    // Check if there are more pages
                    val isEndReached = result.data.isEmpty() || (result.data.size < 20)

                    // The end check counts the raw response, not wrapItems: a full page of 20 that
                    // contains the excluded post yields 19 items yet still sets nextKey to
                    // nextPage + 1.
                    LoadResult.Page(
                        data = wrapItems,
                        prevKey = if (nextPage == 1) null else nextPage - 1,
                        nextKey = if (isEndReached) null else nextPage + 1
                    )
                }
                is ApiResult.Error -> {
                    LoadResult.Error(Exception("Please try again later"))
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
