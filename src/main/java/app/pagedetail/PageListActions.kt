/*
 * Screen callbacks for page lists. Each method has an empty default body, so implementers override
 * only the events they handle, and any call they leave alone does nothing.
 */
package app.pagedetail

import app.catalog.list.PostItem
import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface PageListActions {
    fun setTitleBarMenu(menuListener: AMSTitleBar.RightButton) {}
    fun setTitleBarAction(titleBarListener: AMSTitleBar.LeftButton) {}
    fun showHeader(header: PostItem) {}
    fun showPageItems(page: PageData) {}

    fun showPage(model: Page?) {}
    fun showTitle(title: String?) {}
    fun showSubtitle(subtitle: String?) {}
    fun showMessage(message: String?) {}
    fun openPage(title: String?, id: String?, showBottomNavigationBar: Boolean) {}
    fun onInternetRestored() {}
    fun onRefresh() {}
    fun onNoAction() {}
}
