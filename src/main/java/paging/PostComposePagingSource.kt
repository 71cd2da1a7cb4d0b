/*
 * Loads pages of posts for the Paging library and turns each response entry into a PostItem for
 * display. Each load writes the page number and a fixed page size of 20 into the shared query map,
 * calls the repository through safeApiCall, and wraps a success in a LoadResult.Page with
 * neighbouring keys. HTML in titles and excerpts becomes plain text, and the image falls back
 * across two source fields. Failures become LoadResult.Error values rather than thrown exceptions.
 */
package paging

import android.text.Html
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.ui.core.safeApiCall
import errors.ConnectionError
import app.catalog.list.PostItem
import app.ui.core.ApiResult
import app.repository.postListContinuation
import app.repository.PostListRepository
import app.rating.formatDefaultDate

class PostComposePagingSource(
    private val repository: PostListRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any>
) : PagingSource<Int, PostItem>() {

    /**
     * Refresh always restarts at page 1 and ignores the anchor position, so an invalidated list
     * reloads from the top.
     */
    override fun getRefreshKey(state: PagingState<Int, PostItem>): Int? {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostItem> {
        return try {
            // A null key means the initial load, which starts at page 1.
            val currentPage = params.key ?: 1
            // The map passed in is changed on every load, so its per_page and page entries reflect
            // the latest request.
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
                    var temporary: ArrayList<PostItem> = ArrayList<PostItem>()

                    val posts: ArrayList<PostItem> = ArrayList<PostItem>()
                    if (null != post && post.size != null) {
                        val itemCount = post.size
                        for (itemNo in 0 until itemCount) {
                            val postItem = post[itemNo]
                            val item = PostItem()
                            item.itemTitle = Html.fromHtml(
                                postItem.title.rendered ?: "",
                                Html.FROM_HTML_MODE_LEGACY
                            ).toString()
                            item.itemImageAlt = postItem.id.toString()

                            // When excerpt is null, itemDesc keeps PostItem's default value. An
                            // empty rendered excerpt sets it to an empty string.
                            if (postItem.excerpt != null) {
                                if (!postItem.excerpt.rendered.isNullOrEmpty()) {
                                    item.itemDesc = Html.fromHtml(
                                        postItem.excerpt.rendered ?: "",
                                        Html.FROM_HTML_MODE_COMPACT
                                    ).toString()
                                } else {
                                    item.itemDesc = ""
                                }
                            }

                            item.badge = formatDefaultDate(postItem.date)

                            // The image URL prefers featured_image_src, then source_url. It is an
                            // empty string when both are null or empty.
                            if (!postItem.featured_image_src.isNullOrEmpty()) {
                                item.imageUrl = postItem.featured_image_src
                            } else if (!postItem.source_url.isNullOrEmpty()) {
                                item.imageUrl = postItem.source_url
                            } else {
                                item.imageUrl = ""
                            }

                            item.featured = postItem.sticky
                            item.enabled = true

                            // authorName receives the post link. The displayed author name goes to
                            // itemSubtitle, taken from the first embedded author.
                            item.authorName = postItem.link
                            if (postItem._embedded?.author != null &&
                                postItem._embedded.author.isNotEmpty()) {

                                item.itemSubtitle = postItem._embedded.author[0].name ?: ""
                            }

                            posts.add(item)
                        }
                        temporary = posts
                    }
                    val list = mutableListOf<PostItem>()
                    list.addAll(temporary)
                    // Keys step by one page. On page 3 with 20 items, prevKey is 2 and nextKey is
                    // 4. A page with fewer than 20 items, say 7, gets a null nextKey, which ends
                    // paging.
                    LoadResult.Page(
                        data = list,
                        prevKey = if (currentPage == 1) null else currentPage - 1,
                        nextKey = if (post.isEmpty() || post.size < 20) null else currentPage + 1
                    )
                }

                is ApiResult.Error -> {
                    // Only a network error on the first page maps to ConnectionError. Later pages
                    // and all other errors get a generic retry message.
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
            // Any exception thrown while building the page is returned as a load error, so Paging
            // shows an error state instead of crashing.
            LoadResult.Error(e)
        }
    }
}
