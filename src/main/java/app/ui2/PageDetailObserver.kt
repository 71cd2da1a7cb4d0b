/*
 * Handles page-detail API results for a post-detail fragment. Every non-null result hides the
 * progress bar. A timed-out error then shows a timeout image. A non-empty success reads the
 * web-view flag from the fragment's default-data theme settings. If the flag says web view, the
 * fragment is removed and replaced by a web fragment loaded with the first result's link.
 * Otherwise a two-page cache built from the first result is handed to the detail view.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.binding.PageDetailBinding
import utils.ViewUtils
import app.ui.core.ApiResult
import app.pagedetail.PageCache
import app.pagedetail.PageData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.pageDetailResponse.PageDetailResponse
import app.vallerel.android.ui.activities.HomeActivity
import android.os.Bundle

class PageDetailObserver(private val fragment: PostDetailFragment) :
    Observer<ApiResult<PageDetailResponse>?> {
    override fun onChanged(result: ApiResult<PageDetailResponse>?) {
        // Null emissions are skipped entirely, so the progress bar stays visible until a real
        // result arrives.
        if (result == null) return

        val binding = fragment.binding as PageDetailBinding

        ViewUtils.hide(binding.progressBar)

        when (result) {
            is ApiResult.Success -> {
                // Clears any timeout image left by an earlier failed attempt.
                ViewUtils.hide(binding.ivTimeout)

                if (!result.data.isEmpty()) {
                    val defaultData: DefaultData = fragment.defaultData
                    val enableWebViewInterface =
                        defaultData.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool
                    // When the theme carries no flag, a successful result leaves the detail view
                    // unchanged.
                    if (enableWebViewInterface != null) {

                        if (ViewUtils.shouldOpenInWebView(
                                enableWebViewInterface.toInt()
                            )
                        ) {

                            val fragmentWeb = CustomWebFragment()
                            val bundle = Bundle()
                            // The web fragment reads its target from the "url" argument, taken
                            // from the first result only.
                            bundle.putString("url", result.data[0].link)
                            fragmentWeb.arguments = bundle
                            (fragment.requireActivity() as HomeActivity).removeFragment(fragment)
                            fragment.showInHomeActivity(fragmentWeb)
                        } else {
                            val newPageCache = PageCache()

                            // Create pages for the cache
                            val pageData = PageData()
                            pageData.maxDepth = 1
                            // Page 0 holds the title as plain text, with HTML stripped.
                            pageData.title = ViewUtils.stripHtml(result.data[0].title.rendered)
                            newPageCache.putPage(0, pageData)

                            val pageData2 = PageData()
                            pageData2.maxDepth = 14
                            if (ViewUtils.hasItems(result.data)) {
                                // Page 1 holds the rendered content as raw HTML, unlike the
                                // stripped title on page 0.
                                pageData2.title = result.data[0].content.rendered
                            }
                            newPageCache.putPage(1, pageData2)
                            binding.detailView.setViewAdapter(newPageCache)
                            // The refresh follows the adapter swap so the view redraws from the
                            // new cache.
                            binding.detailView.refresh()
                        }
                    }
                }
            }

            is ApiResult.Error -> {
                // Errors that are not timeouts only hide the progress bar.
                if (result.isTimeout) {
                    ViewUtils.show(binding.ivTimeout)
                }
            }

            else -> {}
        }
    }
}
