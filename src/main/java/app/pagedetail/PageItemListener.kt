/*
 * Implementers must supply every callback here, because, unlike PageListActions, none of these
 * methods has a default body.
 */
package app.pagedetail

import app.catalog.list.PostItem
import app.vallerel.android.network.response.PageData
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** What a category list view (AMSCustomCategoryListView) reports to its screen. */
interface PageItemListener {
    /**
     * type is nullable, so implementations must handle being called without a left button.
     */
    fun setTitleBarAction(type: AMSTitleBar.LeftButton?)
    fun setTitleBarMenu(menuItem: AMSTitleBar.RightButton)
    fun onPostItemSelected(positionItem: PostItem)
    fun showPageItems(positionItem: PageData)

    fun showPage(model: Page?)
    fun showChildCategories(model: Page?)
    fun showTitle(title: String?)
    fun showSubtitle(title: String?)
    /**
     * open is passed through unchanged; this interface puts no rule on it.
     */
    fun openPage(title: String?, url: String?, open: Boolean)
    fun onInternetRestored()
}
