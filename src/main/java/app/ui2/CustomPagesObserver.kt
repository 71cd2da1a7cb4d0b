/*
 * Observes API results for a page list fragment. A success turns each custom page into a Page and
 * hands the new list to both the fragment and its page view. A network error shows the timeout
 * image instead.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import app.vallerel.android.network.models.customApi.pages.CustomPageList
import databinding.FragmentCategoryBinding
import app.pagedetail.Page
import app.ui.core.ApiResult

class CustomPagesObserver(private val fragment: PageListFragment2) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        // A null value, or any result other than a success or a network error, leaves the views
        // unchanged.
        val c = o as ApiResult<*>?
        if (c != null) {
            if (c is ApiResult.Success<*>) {
                // Hides the timeout image that an earlier network error may have shown.
                fragment.binding.ivTimeout.visibility = View.GONE
                val listItems = c.data as CustomPageList
                val pageList = ArrayList<Page>()
                for (customPage in listItems) {
                    val page = Page()
                    page.title = customPage.name
                    page.url = customPage.id.toString()
                    page.id = customPage.parent.toString()
                    customPage.link
                    pageList.add(page)
                }
                fragment.categoryItems.clear()
                fragment.categoryItems = pageList
                fragment.binding.amsPageListView.updatePages(pageList)
            } else if (c is ApiResult.Error && c.isNetworkError) {
                fragment.binding.ivTimeout.visibility = View.VISIBLE
            }
        }
    }
}
