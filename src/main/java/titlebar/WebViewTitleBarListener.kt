package titlebar

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** What an AMSWebViewTitleBar reports: its left button (back) and its menu. */
interface WebViewTitleBarListener {
    /**
     * Both callbacks default to doing nothing; override only what is used.
     */
    fun onLeftButtonClicked(leftButton: AMSTitleBar.LeftButton) {}

    fun onTitleBarAction(leftButton: AMSTitleBar.LeftButton) {}
}
