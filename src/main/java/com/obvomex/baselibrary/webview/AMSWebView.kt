package com.obvomex.baselibrary.webview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.app.ActivityCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.gradientmodel.WebViewConfig
import app.rating.loadAdMob
import app.ui2.WebViewListener
import app.vallerel.android.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import titlebar.TitleBarListener

/**
 * The in-app browser: a header (title bar), the top and bottom ad slots and the page, with the logged-in user's
 * WordPress cookie set for the page's site, pull to refresh, the page's geolocation and file-chooser requests handed
 * to the screen, and links opened in place or (nested) in a new web screen through [WebViewListener].
 */
class AMSWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), TitleBarListener {

    /** The page; it keeps what the page asked for (geolocation, files) until the screen answers. */
    class Browser(context: Context) : WebView(context) {
        var geolocationCallback: GeolocationPermissions.Callback? = null
        var geolocationOrigin: String? = null
        var cameraPhotoPath: String? = null
        var filePathCallback: ValueCallback<Array<Uri>>? = null
    }

    @JvmField val topAdView: LinearLayout
    @JvmField val bottomAdView: LinearLayout
    @JvmField var rootLayout: View? = null
    var browser: Browser? = null
    var isScrollListenerEnabled = false
    var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    private val header: AMSTitleBar
    private val statusSpace: View
    @JvmField
    val swipeRefreshLayout: SwipeRefreshLayout
    private val loader: ProgressBar
    private var listener: WebViewListener? = null
    private var config: WebViewConfig? = null
    private var wordPress = false
    private var cookieName = ""
    private var cookieValue = ""
    /**
     * This defaults to true, so links open in this view until a screen asks otherwise.
     */
    private var loadUrlOnSameScreen = true
    private var nestedMode = false

    init {
        LayoutInflater.from(context).inflate(R.layout.ams_web_view, this, true)
        rootLayout = findViewById(R.id.web_view_root)
        header = findViewById(R.id.web_view_header)
        statusSpace = findViewById(R.id.web_view_status_space)
        topAdView = findViewById(R.id.web_view_top_ad)
        bottomAdView = findViewById(R.id.web_view_bottom_ad)
        swipeRefreshLayout = findViewById(R.id.web_view_refresh)
        loader = findViewById(R.id.web_view_loader)
        // The page is built in code and placed inside the refresh layout, so a pull gesture at its
        // top triggers a reload.
        val page = Browser(context)
        page.settings.javaScriptEnabled = true
        page.settings.domStorageEnabled = true
        page.settings.setGeolocationEnabled(true)
        page.webViewClient = PageClient()
        page.webChromeClient = ChromeClient()
        swipeRefreshLayout.addView(page, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        swipeRefreshLayout.setOnRefreshListener {
            page.reload()
            // The refresh spinner is stopped at once, and the native loader from onPageStarted
            // shows the progress instead.
            swipeRefreshLayout.isRefreshing = false
        }
        browser = page
        header.setLeftButton(AMSTitleBar.LeftButton.BACK)
        header.setTitleBarListener(this)
    }

    fun setWebViewListener(listener: WebViewListener) {
        this.listener = listener
    }

    fun setWordPress(wordPress: Boolean) {
        this.wordPress = wordPress
    }

    fun setCookieName(name: String) {
        cookieName = name
    }

    fun setCookieValue(value: String) {
        cookieValue = value
    }

    fun setLeftButton(button: AMSTitleBar.LeftButton) = header.setLeftButton(button)

    fun setHeaderVisibility(visibility: Int, showFreePlan: Boolean) {
        header.visibility = visibility
    }

    /** The space above the page for the status bar, in px. */
    fun setStatusHeight(height: Float) {
        // The height is truncated to whole pixels, so 24.7 becomes 24.
        statusSpace.layoutParams = statusSpace.layoutParams.apply { this.height = height.toInt() }
    }

    fun setshouldLoadUrlOnSameScreen(sameScreen: Boolean) {
        loadUrlOnSameScreen = sameScreen
    }

    /** Inside another screen: no header, and the page's height is reported once loaded. */
    fun enableNestedMode() {
        nestedMode = true
        header.visibility = View.GONE
    }

    fun setConfig(config: WebViewConfig) {
        this.config = config
        val page = browser ?: return
        // Only "0" hides the header, and any other value shows it. Zoom is on only for "1".
        header.visibility = if (config.showAppHeader == "0") View.GONE else View.VISIBLE
        if (config.showCustomTitle) header.setTitleBarHeading(config.customTitle)
        page.settings.setSupportZoom(config.enablePinchToZoom == "1")
        page.settings.builtInZoomControls = config.enablePinchToZoom == "1"
        // Pinch zoom works without the on-screen zoom buttons.
        page.settings.displayZoomControls = false
        swipeRefreshLayout.isEnabled = config.enablePullToRefresh
        CookieManager.getInstance().setAcceptCookie(true)
        if (config.appendAppVersion) {
            val version = try {
                // getPackageInfo throws for an unknown package. The version is then null and the
                // agent string stays unchanged.
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                null
            }
            if (version != null) page.settings.userAgentString = page.settings.userAgentString + " AppVersion/" + version
        }
        // iconColor wins when it is set, but neither is applied unless textColor is non-null.
        if (config.textColor != null) header.setTitleBackgroundColor(config.iconColor ?: config.textColor!!)
    }

    /** Opens [url]; for a logged-in WordPress user the session cookie is set for its site first. */
    fun loadUrl(url: String) {
        // The cookie is set before loading, so the first request already carries it. It is scoped
        // to the url's site with path=/, so it covers every page there.
        if (wordPress && cookieName.isNotEmpty()) {
            val cookies = CookieManager.getInstance()
            cookies.setAcceptCookie(true)
            cookies.setCookie(url, "$cookieName=$cookieValue; path=/")
        }
        Log.i("Base Library", "Load url $url")
        browser?.loadUrl(url)
    }

    fun showAdView() {
        topAdView.visibility = View.VISIBLE
        bottomAdView.visibility = View.VISIBLE
    }

    fun hideAdView() {
        topAdView.visibility = View.GONE
        bottomAdView.visibility = View.GONE
    }

    /** The web view's banner from the page ad settings, in the top or bottom slot; [onShown] once placed. */
    fun getAdLoader(
        top: LinearLayout,
        bottom: LinearLayout,
        activity: Activity,
        adUnitId: String?,
        adPosition: String?,
        onShown: () -> Unit,
    ) {
        loadAdMob(activity, top, bottom, adUnitId, adPosition, onShown)
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        // BACK steps back within the page history when there is one. Without history, it goes to
        // handleLeftButton so the screen can leave.
        if (leftButton == AMSTitleBar.LeftButton.BACK && browser?.canGoBack() == true) {
            browser?.goBack()
        } else if (leftButton == AMSTitleBar.LeftButton.MENU) {
            listener?.showTitleBarMenu(leftButton)
        } else {
            listener?.handleLeftButton(leftButton)
        }
    }

    private inner class PageClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            // Returning true cancels the in-place load and hands the url to another screen.
            // Returning false lets the page load it here.
            if (!loadUrlOnSameScreen) {
                listener?.openUrlFragment(url)
                return true
            }
            return false
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            // The loader shows unless showNativeLoader is explicitly false, including before any
            // config is set.
            if (config?.showNativeLoader != false) loader.visibility = View.VISIBLE
            listener?.onPageStarted()
            listener?.onUrlChanged(url)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            loader.visibility = View.GONE
            // The page title replaces the heading unless a custom title is configured, and empty
            // titles are ignored.
            if (config?.showCustomTitle != true && !view.title.isNullOrEmpty()) header.setTitleBarHeading(view.title)
            listener?.onPageFinished()
            // contentHeight is in CSS pixels and is scaled to screen pixels. For example, 1000 at
            // a density of 2.75 reports 2750.
            if (nestedMode) listener?.changeContentHeight((view.contentHeight * resources.displayMetrics.density).toInt())
        }
    }

    private inner class ChromeClient : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            // The origin and callback are kept on the page so the screen can answer once the
            // GEO_REQUEST result arrives. Without an Activity they stay stored and no prompt is
            // shown.
            browser?.geolocationOrigin = origin
            browser?.geolocationCallback = callback
            val activity = context as? Activity ?: return
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), GEO_REQUEST)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // A chooser still waiting is answered with null first, so it doesn't stay pending when
            // it is replaced.
            browser?.filePathCallback?.onReceiveValue(null)
            browser?.filePathCallback = filePathCallback
            listener?.launchIntentForResult(fileChooserParams?.createIntent())
            // Returning true means this view handles the chooser, so filePathCallback must be
            // answered later.
            return true
        }
    }

    companion object {
        /**
         * This request code is matched against the permission result to answer
         * geolocationCallback.
         */
        const val GEO_REQUEST = 31
    }
}
