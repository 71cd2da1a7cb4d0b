package app.ui2

import android.content.Intent
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** What the in-app browser (AMSWebView) reports to its screen. */
interface WebViewListener {
    fun onReset()
    fun onResetState()
    /** Nested in another screen: the page's content is [height] px high. */
    fun changeContentHeight(height: Int)
    /**
     * The URL may be null.
     */
    fun onUrlChanged(url: String?)
    fun handleLeftButton(type: AMSTitleBar.LeftButton?)
    /** A link to open in a new web screen (when the view doesn't load links in place). */
    fun openUrlFragment(url: String)
    /**
     * The button type may be null.
     */
    fun showTitleBarMenu(type: AMSTitleBar.LeftButton?)
    /** A page's file input: the chooser (or camera) intent to start for a result. */
    fun launchIntentForResult(cameraIntent: Intent?)
    fun onHomeNavigation()
    fun onPageFinished()
    fun onPageStarted()
    fun onScrollEnd()
    fun onBackToHome()
    fun onOpenMenu()
}
