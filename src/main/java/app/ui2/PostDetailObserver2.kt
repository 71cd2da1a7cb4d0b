/*
 * Reacts to a post-detail API result by hiding the progress bar. On success it builds a three-page
 * cache from the post and hands it to the detail view. On a timed-out error it shows the timeout
 * image instead. After a successful render, it asks the fragment to load related posts when the
 * theme's post settings enable them.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import app.binding.PageDetailBinding
import app.pagedetail.PageCache
import app.pagedetail.PageData
import app.rating.formatDefaultDate
import app.ui.core.ApiResult
import app.vallerel.android.network.models.postDetailResponse.PostDetailResponseItem

class PostDetailObserver2(private val fragment: PostDetailFragment) : Observer<ApiResult<*>?> {

    override fun onChanged(result: ApiResult<*>?) {
        // A null result leaves the screen untouched, including the progress bar.
        if (result == null) return
        (fragment.binding as PageDetailBinding).progressBar.visibility = View.GONE
        when (result) {
            is ApiResult.Success<*> -> {
                (fragment.binding as PageDetailBinding).ivTimeout.visibility = View.GONE
                // A Success whose data is null hides the timeout image but renders nothing.
                val postResponseItem = result.data as PostDetailResponseItem?
                if (postResponseItem != null) {
                    // Pages are keyed 0, 1 and 2. They hold the title, then the featured image,
                    // then the heading with formatted date, thumbnail and rendered body. A missing
                    // image or body becomes an empty string.
                    val pageCache = PageCache()
                    pageCache.putPage(0, PageData().apply {
                        maxDepth = 12
                        title = postResponseItem.title.rendered

                    })
                    pageCache.putPage(1, PageData().apply {
                        maxDepth = 4
                        imageUrl = postResponseItem.featured_image_src ?: ""
                        url = "2:1"
                    })
                    pageCache.putPage(2, PageData().apply {
                        maxDepth = 14
                        heading = postResponseItem.title.rendered
                        subtitle = formatDefaultDate(postResponseItem.date)
                        thumbnailUrl = postResponseItem.featured_image_src ?: ""
                        title = postResponseItem.content?.rendered ?: ""
                    })

                    (fragment.binding as PageDetailBinding).detailView.setViewAdapter(pageCache)
                    (fragment.binding as PageDetailBinding).detailView.refresh()

                    // Any null link in this chain skips related posts.
                    val postSettings = fragment.defaultData.theme?.app_settings?.post_settings

                   if (postSettings != null) {
                       // Only the value 1 enables related posts. Null or any other value leaves
                       // them off.
                       val showRelatedPosts = postSettings.show_related_posts?.let { it == 1 }
                       if (showRelatedPosts == true) {
                           PostDetailFragment.loadRelatedPosts(fragment, postResponseItem)
                       }
                    }
                }
            }
            is ApiResult.Error -> {
                // Errors other than timeouts only hide the progress bar.
                if (result.isTimeout){
                    (fragment.binding as PageDetailBinding).ivTimeout.visibility = View.VISIBLE
                }
            }
        }
    }
}
