/*
 * Shows one AMSWebView inside a fragment, sets it up from the app's DefaultData and the fragment
 * arguments, and reacts to the callbacks the web view and title bar send back. onViewCreated does
 * the main work in this order: it fetches DefaultData, binds amsWebView, sets the login cookie,
 * builds a WebViewConfig from web_view_settings, applies header and nested options from the
 * arguments, and then loads either a direct URL or a link fetched through loadCustomApi. The
 * back-press handler, onStart, onHiddenChanged and onActivityResult all reach through
 * amsWebView.browser, so each depends on onViewCreated having assigned amsWebView first. Every
 * navigation to another screen casts the activity to HomeActivity, so this fragment must be hosted
 * by one.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.util.Log
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding as FragmentBinding
import app.binding.WebPageBinding
import app.constants.Constants
import app.gradientmodel.WebViewConfig
import app.rating.AdLoader
import app.api.ApiRepository
import app.ui.core.ApiResult
import app.repository.WebviewRepository
import app.ui.core.ApiUtils
import app.ui.core.BaseFragment
import titlebar.TitleBarListener
import app.util.parseColor
import app.util.parseColorValue
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.authCookies.AuthCookiesData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.defaultData.Web_view_settings
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.viewmodel.WebViewViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBar.LeftButton
import com.obvomex.baselibrary.titlebar.AMSTitleBar.RightButton
import com.obvomex.baselibrary.webview.AMSWebView

/**
 * The binding is built in createBinding as a WebPageBinding, and every later use casts
 * getBinding() back to WebPageBinding to reach the title bar, the web view and the container.
 */
class CustomWebFragment : BaseFragment<WebViewViewModel, FragmentBinding, ApiUtils>(),
    WebViewListener, TitleBarListener {

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    /**
     * Replaced with ApiData's copy in onViewCreated. Much of the later code applies !! to it, so
     * it must be non-null by then.
     */
    var defaultData: DefaultData? = null
    /**
     * Only filled when the isLoggedIn preference is true, and only its cookie_hash and
     * wordpress_logged_in_ values are passed on to the web view.
     */
    var authCookies: AuthCookiesData? = null

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException,
     * which the back-press handler catches and only logs.
     */
    lateinit var amsWebView: AMSWebView

    /**
     * Becomes true only when the is_nested_webview argument is set. changeContentHeight ignores
     * resize requests while it is false.
     */
    var isNestedWebview = false
    /**
     * Both ad containers come from amsWebView and are handed to AdLoader.load when an
     * implementation_version other than "1" is configured.
     */
    lateinit var adTopView: LinearLayout
    lateinit var adBottomView: LinearLayout
    /**
     * Set in onViewCreated when product search is enabled on the dashboard, and computed again
     * from show_product_search_bool on every right-button click.
     */
    var isProductSearch = false
    /**
     * Passed to every setHeaderVisibility call. The ?: true fallback applies only when there is no
     * arguments bundle; a bundle without the key yields false from getBoolean.
     */
    var showFreePlan = false
    override fun onReset() {
    }
    public override fun getApplicationInstance(): Application {
        return requireActivity().application as Application
    }

    override fun getViewModelClass(): Class<WebViewViewModel> {
        return WebViewViewModel::class.java
    }

    /**
     * Inflates the layout by hand and checks both required child views. If one is missing, it
     * throws a NullPointerException that names the missing resource. The root must be a
     * FrameLayout or the cast fails, and the same root view is passed as both the first and the
     * last binding argument.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBinding {
        val view = inflater.inflate(R.layout.fragment_custom_web, container, false)
        val amsTitleBarId = R.id.ams_title_bar
        val titleBar = view.findViewById<AMSTitleBar>(amsTitleBarId)
        if (titleBar != null) {
            val customWebViewId = R.id.custom_webview
            val webView = view.findViewById<AMSWebView>(customWebViewId)
            if (webView != null) {
                return WebPageBinding(
                    view as FrameLayout, titleBar, webView,
                    view
                )
            }
            // The title bar is checked before the web view, so when both are missing the error
            // names only the title bar.
            val name3 = view.resources.getResourceName(customWebViewId)
            throw NullPointerException("Missing required view with ID: $name3")
        }

        val name2 = view.resources.getResourceName(amsTitleBarId)
        throw NullPointerException("Missing required view with ID: $name2")

    }

    /**
     * Wraps the API built by remoteDataSource in a WebviewRepository and exposes it through the
     * ApiUtils type that BaseFragment expects.
     */
    override fun createRepository(): ApiUtils {
        return WebviewRepository(apiInterface = remoteDataSource.buildApi())
    }

    override fun onResetState() {
    }

    /**
     * Controls what back does once the page history is used up: BACK removes this fragment from
     * HomeActivity, and any other value finishes the activity. onViewCreated can change it to NONE
     * (disable_webview_header) or to MENU or NONE (fromBottom).
     */
    var leftLeftButton: LeftButton = LeftButton.BACK

    /**
     * Builds the request URL by adding a leading slash only to non-empty parts. For example,
     * rest_base "pages" with id "42" gives base + "/pages/42", and two empty strings give the base
     * URL alone. If the api_ams_wc_get_custom_posts entry is missing, the !! throws, and
     * onViewCreated's catch stops its remaining setup.
     */
    private fun loadCustomApi(restBase: String, id: String) {
        val endpoint = if (restBase.isNotEmpty()) "/$restBase" else ""
        val resourceId = if (id.isNotEmpty()) "/$id" else ""

        getViewModel().loadCustomApiData(defaultData?.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl!! + endpoint + resourceId)
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        // Only a Success result loads its link; other results leave the page unchanged.
        getViewModel().customApiData.observe(viewLifecycleOwner) { result ->
            if (result != null && result is ApiResult.Success) {
                (getBinding() as WebPageBinding).webView.loadUrl(result.data.link)
            }
        }
    }

    /**
     * Answers the pending geolocation prompt for browser.geolocationOrigin. An empty grantResults
     * array, for example from a cancelled request, is treated the same as a denial. The last
     * argument is false in both branches.
     */
    fun onGeoPermissionResult(permissions: Array<String>, grantResults: IntArray) {
        val webView = (getBinding() as WebPageBinding).webView
        val browser = webView.browser!!
        Log.i("Base Library", "Geo Permission Called")

        // The size check comes first so that grantResults[0] is never read from an empty array.
        if (grantResults.size == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Log.i("Base Library", "Geo Permission Denied")
            browser.geolocationCallback?.invoke(browser.geolocationOrigin, false, false)

        } else {
            Log.i("Base Library", "Geo Permission granted")
            browser.geolocationCallback?.invoke(browser.geolocationOrigin, true, false)

        }
    }

    /**
     * Applies only in nested mode. It hides the header (8 is the value of View.GONE) and pins both
     * the container and the web view to the reported content height, with -1 (MATCH_PARENT) as the
     * width. For example, a height of 1200 gives both views a fixed 1200-pixel height.
     */
    override fun changeContentHeight(height: Int) {
        if (isNestedWebview) {
            amsWebView.setHeaderVisibility(8, showFreePlan)
            Log.i(CustomWebFragment::class.java.name, "inside change content height $height")
            (getBinding() as WebPageBinding).containerLayout.setMinimumHeight(height)
            (getBinding() as WebPageBinding).webView.setMinimumHeight(height)
            (getBinding() as WebPageBinding).containerLayout.setLayoutParams(FrameLayout.LayoutParams(-1, height))
            (getBinding() as WebPageBinding).webView.setLayoutParams(RelativeLayout.LayoutParams(-1, height))
            // After the resize, turns off loading URLs on the same screen for the nested view.
            amsWebView.setshouldLoadUrlOnSameScreen(false)
        }
    }

    override fun onUrlChanged(url: String?) {
    }

    override fun handleLeftButton(type: LeftButton?) {
        // A null type throws here, because the !! is applied before the call.
        setTitleBarFragment(type!!, this)
    }

    /**
     * Opens the link in a new CustomWebFragment whose only argument is "url". That instance
     * therefore takes the defaults: not nested, title bar hidden and no custom_api. The isAdded
     * check stops requireActivity from throwing once this fragment is detached.
     */
    override fun openUrlFragment(url: String) {
        Log.i(CustomWebFragment::class.java.name, "Redirect Fragment")
        val fragment: Fragment = CustomWebFragment()
        val bundle = Bundle()
        bundle.putString("url", url)
        fragment.arguments = bundle
        if (isAdded) {
            val activity = requireActivity() as HomeActivity
            activity.showFragment(fragment, true)
        }
    }

    override fun showTitleBarMenu(type: LeftButton?) {
        if (isAdded) {
            (requireActivity() as HomeActivity).onTitleBarButtonClick(type, this)
        }
    }

    /**
     * Request code 32. The result arrives in onActivityResult, which treats any result it receives
     * as the answer to the file chooser.
     */
    override fun launchIntentForResult(cameraIntent: Intent?) {
        startActivityForResult(cameraIntent!!, 32)
    }

    override fun onHomeNavigation() {
        if (isAdded) {
            val activity = requireActivity() as HomeActivity
        }
    }

    override fun onPageFinished() {

    }

    override fun onPageStarted() {

    }

    /**
     * Reads DefaultData again from ApiData instead of using the field. SEARCH opens SearchFragment
     * with fromSearch plus exactly one of search_product or search_post; for example,
     * show_product_search_bool == 1 sets search_product. CART opens CartFragment, and every other
     * button is ignored.
     */
    override fun onRightButtonClick(rightButton: RightButton) {
        var defaultData: DefaultData? = null
        // Creates the ApiData singleton on first use, so getDefaultData has an instance to read
        // from.
        if (ApiData.Companion.instance == null) ApiData.Companion.instance = ApiData()
        defaultData = ApiData.Companion.getDefaultData(requireContext())
        val themeData = defaultData!!.theme
        isProductSearch =
            themeData?.app_settings?.product_settings?.show_product_search_bool == 1
        when (rightButton) {
            RightButton.SEARCH -> {
                val searchFragment = SearchFragment()
                val args = Bundle()
                args.putBoolean("fromSearch", true)
                if (isProductSearch) {
                    args.putBoolean("search_product", true)
                } else {
                    args.putBoolean("search_post", true)
                }
                searchFragment.setArguments(args)
                showInHomeActivity(searchFragment)
            }

            RightButton.CART -> showInHomeActivity(CartFragment())
            else -> {}
        }
    }

    override fun onScrollEnd() {}

    /**
     * Turns the picker result into the Uri array that filePathCallback expects. A result other
     * than RESULT_OK gives an empty array. RESULT_OK with no intent uses the camera photo path.
     * With clipData, every selected item is used (three picked images give three URIs); otherwise
     * dataString gives a single URI.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val browser = amsWebView.browser!!
        try {
            Log.i(
                "Base Library",
                "Inside Activity Results------------   $resultCode-----  $requestCode"
            )
            // Starts as null so that an exception while parsing, which is only logged, leads to
            // the empty-array branch below.
            var results: Array<Uri>? = null
            try {
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        // No data means the picture was taken with the camera
                        results = arrayOf(Uri.parse(browser.cameraPhotoPath.toString()))
                    } else {
                        val dataString = data.dataString
                        val clipData = data.clipData
                        Log.i("Base Library", "--------Data String --- " + data.dataString)
                        Log.i("Base Library", "--------clipData String --- " + data.clipData)
                        if (clipData != null) {
                            val itemCount = clipData.itemCount
                            results = Array(itemCount) { i -> clipData.getItemAt(i).uri }
                        } else if (dataString != null) {
                            results = arrayOf(Uri.parse(dataString))
                        } else {
                            results = null
                        }
                    }
                } else {
                    results = null
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // A null result is sent on as an empty array rather than null.
            if (results == null) {
                browser.filePathCallback?.onReceiveValue(arrayOf())
            } else {
                browser.filePathCallback?.onReceiveValue(results)
            }
            // Cleared after delivery so that a later chooser request does not answer a callback
            // that has already been used.
            browser.filePathCallback = null
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // addCallback(this, ...) ties the handler to this fragment's lifecycle, so it only takes
        // part in back handling while the fragment is started. Page history goes first: the
        // fragment or activity is only left when the browser cannot go back.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        // If browser is null or amsWebView is unassigned, the outer catch only
                        // logs, and the back press does nothing.
                        if (amsWebView.browser!!.canGoBack()) {
                            amsWebView.browser!!.goBack()

                        } else {
                            try {
                                if (leftLeftButton == LeftButton.BACK) {
                                    if (isAdded) {
                                        (requireActivity() as HomeActivity).removeFragment(
                                            this@CustomWebFragment
                                        )
                                    }

                                } else {
                                    // Reached for MENU or NONE. In these modes this page acts as a
                                    // top-level screen, so back closes the whole activity.
                                    requireActivity().finish()
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        try {
                            e.printStackTrace()
                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            })
    }


    /**
     * Runs when the fragment is hidden or shown instead of replaced. Pausing the browser while
     * hidden and resuming it when shown keeps the page's work and media tied to being visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.i("Base Library", "OnHidden")
        if (hidden) {
            val browser = amsWebView.browser!!
            browser.onPause()
            try {
                // Any failure here, whether the class or method is not found or the invoke throws,
                // is caught and logged, so toggling visibility never throws from this step.
                val m = Class.forName("android.webkit.WebView")
                    .getMethod("onPause")
                val reflectTarget = amsWebView.browser!!
                m.invoke(reflectTarget)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            val browser = amsWebView.browser!!
            browser.onResume()
            try {
                val m = Class.forName("android.webkit.WebView")
                    .getMethod("onResume")
                val reflectTarget = amsWebView.browser!!
                m.invoke(reflectTarget)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * When scroll tracking is enabled, ads are shown only once the visible bottom reaches the
     * scaled content height. For example, content 2000 × scale 1.5 = 3000, and scrollY 2300 + view
     * height 700 = 3000, so the ads show; at scrollY 2200 they are hidden. Without scroll
     * tracking, the ads are shown at once.
     */
    override fun onStart() {
        super.onStart()
        if (amsWebView.isScrollListenerEnabled) {
            // The listener is stored in amsWebView.scrollChangedListener so that onStop can remove
            // the same instance, because removal matches by reference.
            val observer = amsWebView.browser?.getViewTreeObserver()!!
            amsWebView.scrollChangedListener =
                ViewTreeObserver.OnScrollChangedListener {
                    // Show the ads once the page is scrolled to its end
                    val webViewHeights = amsWebView.browser!!.getContentHeight()
                    val scrollY = amsWebView.browser!!.getScrollY()
                    val webViewHeight = amsWebView.browser!!.getHeight()
                    if (scrollY + webViewHeight >= webViewHeights * amsWebView.browser!!.getScale()) {
                        amsWebView.showAdView()
                    } else {
                        amsWebView.hideAdView()
                    }
                }
            observer.addOnScrollChangedListener(amsWebView.scrollChangedListener)
        } else {
            amsWebView.showAdView()
        }
    }

    override fun onStop() {
        super.onStop()
        // Uses the listener instance saved in onStart. rootLayout!! throws if the root layout is
        // null.
        val observer = amsWebView.rootLayout?.getViewTreeObserver()!!
        observer.removeOnScrollChangedListener(amsWebView.scrollChangedListener)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ApiData.Companion.instance == null) ApiData.Companion.instance = ApiData()
        defaultData = ApiData.Companion.getDefaultData(requireContext())

        try {
            // Read before any other setup because several header calls below pass it along.
            showFreePlan = getArguments()?.getBoolean("show_free_plan") ?: true;

            amsWebView = (getBinding() as WebPageBinding).webView
            amsWebView.setWebViewListener(this)
            adTopView = amsWebView.topAdView
            adBottomView = amsWebView.bottomAdView
            // Selects one of two mutually exclusive ad paths. An implementation_version such as
            // "2" uses AdLoader here, while null, "" or "1" falls through to the web_view_ads path
            // near the end.
            if (defaultData!!.theme?.app_monetization != null) {
                if (defaultData!!.theme!!.app_monetization!!
                        .implementation_version != null && !defaultData!!.theme!!.app_monetization!!
                        .implementation_version!!.isEmpty() && defaultData!!.theme!!
                        .app_monetization!!.implementation_version != "1"
                ) {
                    val adLoader = AdLoader(
                        requireActivity()
                    )
                    adLoader.load(
                        requireActivity(), defaultData!!, "web_view",
                        adTopView, adBottomView
                    )
                }
            }
            // The logged-in flag comes from the CMS_SHARED_PREFERENCES file. When it is true, the
            // cookie name and value come from authCookies, with "" when either is missing. The log
            // records only whether cookies exist, not their contents.
            if (requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .getBoolean(
                        "isLoggedIn", false
                    )
            ) {
                if (ApiData.Companion.instance == null) ApiData.Companion.instance =
                    ApiData()
                authCookies = ApiData.Companion.getAuthCookies(requireContext())
                Log.i(
                    CustomWebFragment::class.java.name,
                    "cookies = " + (authCookies != null)
                )
                amsWebView.setWordPress(true)
                amsWebView.setCookieName(authCookies?.cookie_hash ?: "")
                amsWebView.setCookieValue(authCookies?.wordpress_logged_in_ ?: "")
            } else {
                // When logged out, only the cookie name is cleared, and setWordPress is not
                // called.
                amsWebView.setCookieName("")
            }
            // This is the starting value. disable_webview_header and then fromBottom may override
            // it later, and the last one to run wins.
            amsWebView.setLeftButton(LeftButton.BACK)
            // Every setting is collected on this object and applied once by amsWebView.setConfig
            // further down.
            val config = WebViewConfig()
            try {
                val webViewSettings: Web_view_settings? =
                    defaultData?.theme?.app_settings?.web_view_settings
                if (defaultData != null) {
                    // The string "0" is only the fallback for when the conversion throws. Here a
                    // null setting passes null through ?.toString(). The valueOf calls below turn
                    // a null setting into the text "null" instead.
                    var showAppHeader: String? = "0"
                    try {
                        showAppHeader = webViewSettings?.show_app_header_bool?.toString()
                    } catch (e: java.lang.Exception) {
                    }
                    config.setShowAppHeader(showAppHeader)
                    var showWebViewHeader = "0"
                    try {
                        showWebViewHeader = java.lang.String.valueOf(webViewSettings?.show_web_view_header_bool)
                    } catch (e: java.lang.Exception) {
                    }
                    config.setShowWebViewHeader(showWebViewHeader)
                    var showWebViewFooter = "0"
                    try {
                        showWebViewFooter = java.lang.String.valueOf(webViewSettings?.show_web_view_footer_bool)
                    } catch (e: java.lang.Exception) {
                    }
                    config.setShowWebViewFooter(showWebViewFooter)
                    var showWebViewSidebar = "0"
                    try {
                        showWebViewSidebar = java.lang.String.valueOf(webViewSettings?.show_web_view_sidebar_bool)
                    } catch (e: java.lang.Exception) {
                    }
                    config.setShowWebViewSidebar(showWebViewSidebar)
                    var hideByClass = ""
                    try {
                        hideByClass = java.lang.String.valueOf(webViewSettings?.hide_html_element_by_class)
                    } catch (e: java.lang.Exception) {
                    }
                    config.setHideElementsByClass(hideByClass)
                    var hideById = ""
                    try {
                        hideById = java.lang.String.valueOf(webViewSettings?.hide_html_element_by_id)
                    } catch (e: java.lang.Exception) {
                    }
                    config.setHideElementsById(hideById)
                    config.setShowDomain(java.lang.String.valueOf(webViewSettings?.show_domain))
                    config.setShowBackAndForthArrows(
                        java.lang.String.valueOf(webViewSettings?.show_back_and_forth_arrows)
                    )
                    config.setShowOptionsShortcut(
                        java.lang.String.valueOf(webViewSettings?.show_options_shortcut)
                    )
                    config.setEnablePinchToZoom(java.lang.String.valueOf(webViewSettings?.enable_pinch_to_zoom_bool))
                    // This is overwritten after the block by the enable_pull_to_refresh == 1
                    // check, so the later call decides the final value.
                    config.setEnablePullToRefresh(true)
                    config.setRememberCookies(
                        java.lang.String.valueOf(webViewSettings?.remember_cookies_bool)
                    )
                    val check_web_view_title = webViewSettings?.show_website_title?.toInt()
                    config.setShowCustomTitle(
                        webViewSettings?.show_custom_title == 1
                    )
                    config.setCustomTitle(webViewSettings?.custom_title ?: "")
                    // Empty or "default" leaves the config's own duration. A numeric string such
                    // as "3" sets 3. Text like "abc" throws NumberFormatException, which is caught
                    // here without affecting the other settings.
                    val loaderSeconds =
                        webViewSettings?.native_loader_duration ?: "0"
                    try {
                        if (!loaderSeconds.isEmpty() && loaderSeconds != "default") {
                            config.setNativeLoaderDuration(loaderSeconds.toInt())
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // Only the exact value "center" centres the title. Any other value, including
                    // a missing one, aligns it to START.
                    val titleAlignment =
                        webViewSettings?.title_alignment ?: "left"
                    if (titleAlignment == "center") {
                        config.setTitleAlignment(Constants.TextAlignment.CENTER)
                    } else {
                        config.setTitleAlignment(Constants.TextAlignment.START)
                    }
                    // Each colour is set only when its app_data is present. The background uses
                    // parseColor, the other three use parseColorValue, and applyColors runs after
                    // all four have had their chance.
                    if (webViewSettings?.background_color?.app_data != null) {
                        config.setBackgroundColor(parseColor(webViewSettings!!.background_color!!.app_data))
                    }
                    if (webViewSettings?.border_color?.app_data != null) {
                        config.setBorderColor(parseColorValue(webViewSettings!!.border_color!!.app_data))
                    }
                    if (webViewSettings?.icon_color?.app_data != null) {
                        config.setIconColor(parseColorValue(webViewSettings!!.icon_color!!.app_data))
                    }
                    if (webViewSettings?.text_color?.app_data != null) {
                        config.setTextColor(parseColorValue(webViewSettings!!.text_color!!.app_data))
                    }
                    config.applyColors()
                    // Each permission is enabled only when its flag equals 1. If
                    // android_permissions is absent, none of these setters runs.
                    if (defaultData?.theme?.app_settings?.android_permissions != null) {
                        config.setCameraPermissionEnabled(
                            defaultData!!.theme!!
                                .app_settings!!.android_permissions!!
                                .is_enable_camera_permission == 1
                        )
                        config.setContactsPermissionEnabled(
                            defaultData!!.theme!!.app_settings!!
                                .android_permissions!!
                                .is_enable_contacts_permission == 1
                        )
                        config.setMicrophonePermissionEnabled(
                            defaultData!!.theme!!.app_settings!!
                                .android_permissions!!
                                .is_enable_microphone_permission == 1
                        )
                        config.setPhotosPermissionEnabled(
                            defaultData!!.theme!!.app_settings!!
                                .android_permissions!!
                                .is_enable_photos_permission == 1
                        )
                        config.setVideosPermissionEnabled(
                            defaultData!!.theme!!.app_settings!!
                                .android_permissions!!
                                .is_enable_videos_permission == 1
                        )
                    }
                    // The version is appended only when the flag converts to 1. A value that
                    // cannot be converted throws and ends the whole configuration block.
                    if (defaultData?.theme?.app_settings
                            ?.web_view_settings?.append_app_code_version_in_user_agent != null
                    ) {
                        if (defaultData!!
                                .theme!!.app_settings!!
                                .web_view_settings!!
                                .append_app_code_version_in_user_agent!!.toInt() == 1
                        ) {
                            config.appendAppVersionToUserAgent()
                        }
                    }
                }

                // Nested mode is switched on before the header flags below, because those read
                // isNestedWebview.
                if (getArguments() != null && requireArguments()
                        .getBoolean("is_nested_webview")
                ) {
                    isNestedWebview = true
                    amsWebView.enableNestedMode()
                    amsWebView.setshouldLoadUrlOnSameScreen(false)
                }

                // A missing bundle or key counts as false. When the header is disabled, a nested
                // view hides it with status height 0, while a full-screen view keeps it visible
                // with status height 100.
                val disableWebViewHeader = getArguments() != null && requireArguments()
                    .getBoolean("disable_webview_header") // false by default
                if (disableWebViewHeader) {
                    config.setShowAppHeader("0")
                    leftLeftButton = LeftButton.NONE
                    amsWebView.setLeftButton(LeftButton.NONE)
                    if (isNestedWebview) {
                        amsWebView.setHeaderVisibility(View.GONE, showFreePlan)
                        amsWebView.setStatusHeight(0.0f)
                    } else {
                        amsWebView.setHeaderVisibility(View.VISIBLE, showFreePlan)
                        amsWebView.setStatusHeight(100.0f)
                    }
                }

                val showHomeHeader = (getArguments() != null) && requireArguments()
                    .getBoolean("show_home_header") // false by default

                // Builds the native title bar. The left button is MENU when HomeActivity's menu is
                // enabled, otherwise NONE. For example, service 4 with posts search on gives
                // [SEARCH]. Otherwise, products search plus the cart badge gives [SEARCH, CART],
                // and posts search is only considered when products search is off, so SEARCH is
                // never added twice.
                if (showHomeHeader) {
                    amsWebView.setStatusHeight(0.0f)
                    (getBinding() as WebPageBinding).titleBar.setVisibility(View.VISIBLE)
                    (getBinding() as WebPageBinding).titleBar.setTitleBarMode(AMSTitleBar.MODE_TITLE)
                    (getBinding() as WebPageBinding).titleBar.setLeftButton(
                        if ((requireActivity() as HomeActivity).isMenuEnabled
                        ) LeftButton.MENU else LeftButton.NONE
                    )
                    (getBinding() as WebPageBinding).titleBar.setTitleBarListener(this)
                    val rightButtons: MutableList<RightButton?> =
                        ArrayList<RightButton?>()
                    if (defaultData?.service == 4) {
                        if (defaultData?.theme?.dashboard_screen?.is_enable_posts_search?.toInt() == 1) {
                            rightButtons.add(RightButton.SEARCH)
                        }
                    } else {
                        if (defaultData?.theme?.dashboard_screen?.is_enable_products_search?.toInt() == 1) {
                            isProductSearch = true
                            rightButtons.add(RightButton.SEARCH)
                        }
                        if (defaultData?.theme
                                ?.app_settings
                                ?.product_settings
                                ?.enable_cart_badge?.toInt() == 1
                        ) {
                            rightButtons.add(RightButton.CART)
                        }
                        if (!isProductSearch) {
                            if (defaultData?.theme?.dashboard_screen?.is_enable_posts_search?.toInt() == 1) {
                                rightButtons.add(RightButton.SEARCH)
                            }
                        }
                    }
                    (getBinding() as WebPageBinding).titleBar.setRightButton(rightButtons)
                    // The heading is set only for a non-empty header_app_name; otherwise the title
                    // bar keeps its current heading.
                    if (defaultData?.theme?.base_style?.header_app_name != null && !defaultData!!
                            .theme!!.base_style!!
                            .header_app_name!!.isEmpty()
                    ) {
                        (getBinding() as WebPageBinding).titleBar.setTitleBarHeading(
                            defaultData!!.theme!!.base_style!!.header_app_name
                        )
                    }
                } else {
                    (getBinding() as WebPageBinding).titleBar.setVisibility(View.GONE)
                }
                if (defaultData?.theme?.app_settings?.web_view_settings != null) {
                    // The !! on show_native_loader throws when web_view_settings exists but that
                    // field is missing.
                    config.setShowNativeLoader(defaultData!!.theme!!.app_settings!!.web_view_settings!!.show_native_loader!!.toInt() == 1)
                }
                config.setEnablePullToRefresh(defaultData?.theme?.app_settings?.web_view_settings?.enable_pull_to_refresh == 1)
                amsWebView.setConfig(config)
                try {
                    // arguments!! throws when there is no bundle. That is caught locally, leaving
                    // the left button as set earlier. fromBottom picks MENU or NONE to match
                    // HomeActivity's menu state.
                    val fromBottom = arguments!!.getBoolean("fromBottom")
                    if (fromBottom) {
                        if ((requireActivity() as HomeActivity).isMenuEnabled) {
                            leftLeftButton = LeftButton.MENU
                            amsWebView.setLeftButton(LeftButton.MENU)
                        } else {
                            leftLeftButton = LeftButton.NONE
                            amsWebView.setLeftButton(LeftButton.NONE)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                var url = getArguments()?.getString("url")
                if (!URLUtil.isNetworkUrl(url)) {
                    url = "http://$url"
                }

                // With custom_api, the page URL comes from loadCustomApi's response and the "url"
                // argument is not loaded. Otherwise the URL is loaded directly, and a nested view
                // with the header disabled hides the header again after the load call.
                if (getArguments()?.getBoolean(
                        "custom_api",
                        false
                    ) == true
                ) {
                    val restBase = getArguments()?.getString("rest_base") ?: ""
                    val id = getArguments()?.getString("id") ?: ""
                    loadCustomApi(restBase, id)
                } else {
                    amsWebView.loadUrl(url!!)
                    if (isNestedWebview) {
                        if (disableWebViewHeader) {
                            amsWebView.setHeaderVisibility(View.GONE, showFreePlan)
                        }
                    }


                }

                // The second ad path, used when implementation_version is null, empty or "1". It
                // needs web_view_toggle == 1.
                val adImplementationVersion =
                    defaultData!!.theme?.app_monetization?.implementation_version
                if (adImplementationVersion == null || adImplementationVersion.isEmpty() ||
                    adImplementationVersion == "1"
                ) {
                    if (defaultData?.theme?.app_monetization?.android?.web_view_toggle != null) {
                        if (defaultData!!.theme!!.app_monetization!!
                                .android!!.web_view_toggle!!.toInt() == 1
                        ) {
                            val webviewAdsModel =
                                defaultData!!.theme?.app_monetization
                                    ?.android
                                    ?.web_view_ads?.get(DEFAULT_INDEX)
                            if (webviewAdsModel != null) {
                                // Passes the first ad's unit id and position along with an empty
                                // completion callback, so nothing here reacts when loading
                                // finishes.
                                amsWebView.getAdLoader(
                                    amsWebView.topAdView,
                                    amsWebView.bottomAdView,
                                    requireActivity(),
                                    webviewAdsModel.ad_unit_id,
                                    webviewAdsModel.ad_position,
                                    {}
                                )
                            }
                        }
                    }
                }


            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Asks HomeActivity to recompute the bottom bar's visibility. The isAdded check stops
     * requireActivity from throwing after detach.
     */
    override fun onBackToHome() {
        if (isAdded) {
            (requireActivity() as HomeActivity).updateBottomBarVisibility()
        }
    }

    /**
     * Hides HomeActivity's bottom bar while the menu is open, and only while this fragment is
     * attached.
     */
    override fun onOpenMenu() {
        if (isAdded) {
            (requireActivity() as HomeActivity).hideBottomBar()
        }
    }
}
