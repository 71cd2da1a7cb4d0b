package app.pagedetail

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** What the pages list view (AMSPageListComposeView) reports to its screen. */
interface PageEventListener {
    fun onItemClick(positionItem: Page)
    fun onSubItemClick(positionItem: Page)
    fun onClose()
    fun onRetry()
    /**
     * The title bar's button press, passed on with which button it was.
     */
    fun onTitleBarAction(buttonType: AMSTitleBar.LeftButton)
    fun onBackPressed()
    /** The view's status area is free for the screen's own content (e.g. the timeout image). */
    fun setupAdContent()
}
