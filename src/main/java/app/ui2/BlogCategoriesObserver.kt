/*
 * Reacts to blog category results. On success it hides the timeout image, turns each category into
 * a Page, and pushes the list to the fragment and its page list view. On a timeout error it shows
 * the timeout image. Null values and other errors change nothing.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import app.vallerel.android.network.models.blogCategories.BlogCategories
import databinding.FragmentCategoryBinding
import app.pagedetail.Page
import app.ui.core.ApiResult

class BlogCategoriesObserver(
	val f: PageListFragment2
) : Observer<ApiResult<*>?> {
	override fun onChanged(
		value: ApiResult<*>?
	) {
		value?.let {
			when (it) {
				is ApiResult.Success<*> -> {
					val this_ = f.binding
					(this_.ivTimeout).setVisibility(
						View.GONE
					)
					// Each Page takes the category name as its title, term_id as its url and
					// parent as its id, with both numbers converted to strings.
					val mPageList = (it.data as BlogCategories).map {
						val page = Page()
						page.title = it.name
						page.url = it.term_id.toString()
						page.id = it.parent.toString()
						page
					}

					f.categoryItems.clear()
					f.categoryItems = mPageList as ArrayList<Page>
					val this_1 = f.binding
					(this_1.amsPageListView).updatePages(mPageList)
				}
				is ApiResult.Error -> {
					if (it.isTimeout) {
						val this_2 = f.binding
						(this_2.ivTimeout).setVisibility(
							View.VISIBLE
						)
					}
				}
			}
		}
	}
}
