/*
 * Shows the detail screen for a blog post, a category result, a page or an item from a custom API.
 * onViewCreated reads the launch arguments, picks one of these load paths, starts the matching
 * view-model request in a coroutine and attaches three observers that receive the results. It also
 * collects the active monetization entries whose location fits the current module and item, then
 * walks them one at a time through showAdsFrom and showAdAtLocation, with each step continuing
 * through a completion callback. loadRelatedPosts turns the post settings and the embedded terms
 * of a loaded post into a filter map and starts related loading. defaultData is assigned in
 * onViewCreated and must be set before any other member reads it.
 */
package app.ui2

import android.app.Application
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.api.ApiRepository
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.AppMonetizationDataItem
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.defaultData.Location
import app.vallerel.android.network.models.defaultData.PostSettings
import app.vallerel.android.network.models.postDetailResponse.PostDetailResponseItem
import app.vallerel.android.ui.activities.HomeActivity
import app.ui.core.ApiUtils
import app.ui.core.BaseFragment
import app.binding.PageDetailBinding
import com.obvomex.baselibrary.custompages.AMSPageDetailView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.launch
import titlebar.TitleBarListener
import app.pagedetail.Page
import app.pagedetail.PageData
import app.pagedetail.PageListActions
import app.catalog.list.PostItem
import app.repository.DetailsRepository
import androidx.viewbinding.ViewBinding as FragmentBinding
import app.vallerel.viewmodel.DetailsViewModel
import app.vallerel.viewmodel.getCustomApiDetails
import app.vallerel.viewmodel.getPageDetails
import app.vallerel.viewmodel.getPostDetails
import app.ui2.RelatedBlogsCoroutine.getRelatedBlogs

/**
 * Acts as the title-bar listener and the page-action listener for its own detail view; the
 * navigation callbacks build a new fragment with arguments and hand it to showInHomeActivity.
 */
class PostDetailFragment : BaseFragment<DetailsViewModel, FragmentBinding, ApiUtils>(), TitleBarListener, PageListActions {
    companion object {

        // Builds the related-posts query from the post settings and starts loading it.
        @JvmStatic
        fun loadRelatedPosts(fragment: PostDetailFragment, currentPost: PostDetailResponseItem) {
            val model = fragment.getViewModel()

            // The result is forced non-null on the next line, so if defaultData has no blogs
            // endpoint, this throws before any filter is built.
            val api = fragment.defaultData.api_version_info?.api_ams_wc_get_blogs?.getApiUrl()
            model.queryUrl = api!!

            val filters = HashMap<String, Any>()
            val PostSettingEnum: PostSettings? = fragment.defaultData
                .theme
                ?.app_settings
                ?.post_settings
            // Without post settings the filter map stays empty, and related loading still starts
            // with no filter.
            if (PostSettingEnum != null) {
                val relatedTo: String? = PostSettingEnum.related_to
                var value = ""
                // related_to picks at most one filter; a null or unlisted value adds nothing.
                when (relatedTo) {
                    "categories" -> {
                        value = ""
                        // wp_term is a list of term lists, so both loops flatten it and keep only
                        // category terms.
                        val embeddat = currentPost._embedded?.wp_term
                        if (embeddat != null && embeddat.isNotEmpty()) {
                            for (terms in embeddat) {
                                for (term in terms) {
                                    if (term.taxonomy == "category") {
                                        // A comma goes in only after the first id, so category
                                        // terms with ids 4 and 9 give "4,9".
                                        if (value.length > 0) {
                                            value = "$value,"
                                        }
                                        value = StringBuilder(value).append(term.id).toString()
                                    }
                                }
                            }
                        }

                        // The key is added only when at least one category id was found, so a post
                        // with no categories sends no categories filter.
                        if (value.length > 0) {
                            filters.put("categories", value)
                        }
                    }
                    "tags" -> {
                        value = ""
                        // Same joining as the categories case, but only post_tag terms count, so
                        // tags 3 and 11 give "3,11".
                        val embeddat = currentPost._embedded?.wp_term
                        if (embeddat != null && embeddat.isNotEmpty()) {
                            for (terms in embeddat) {
                                for (term in terms) {
                                    if (term.taxonomy == "post_tag") {
                                        if (value.length > 0) {
                                            value = "$value,"
                                        }
                                        value = StringBuilder(value).append(term.id).toString()
                                    }
                                }
                            }
                        }

                        if (value.length > 0) {
                            filters.put("tags", value)
                        }
                    }
                    "featured" -> filters.put("sticky", true)
                    "authors" -> filters.put("author", currentPost.author)
                }
            }

            // The filters, queryUrl and pageNumber are all set on the shared view model before the
            // request is launched.
            model.filters = filters

            val binding = fragment.getBinding() as PageDetailBinding
            binding.detailView.startRelatedLoading()

            // pageNumber carries the current post's id here, not a page count.
            model.pageNumber = currentPost.id
            // lifecycleScope is tied to the fragment, so the load is cancelled if the fragment is
            // destroyed first.
            fragment.lifecycleScope.launch {
                fragment.getRelatedBlogs()
            }
        }
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData

    override fun getApplicationInstance(): Application {
        val application = requireActivity().getApplication()
        return application
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): FragmentBinding {
        // Each required child is looked up in turn, and id always holds the last id tried. If
        // ams_page_view is found but iv_timeout is not, the exception names iv_timeout.
        val root = inflater.inflate(R.layout.fragment_details, parent, false)
        var id = R.id.ams_page_view
        val amsPageView = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.ams_page_view) as AMSPageDetailView?
        if (amsPageView != null) {
            id = R.id.iv_timeout
            val ivTimeout = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.iv_timeout) as ImageView?
            if (ivTimeout != null) {
                id = R.id.progress_bar
                val progressBar = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.progress_bar) as ProgressBar?
                if (progressBar != null) {
                    // The layout root is cast to FrameLayout, so a different root type raises
                    // ClassCastException here.
                    return PageDetailBinding(root as FrameLayout, amsPageView, ivTimeout, progressBar)
                }
            }
        }

        throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
    }

    override fun getViewModelClass(): Class<DetailsViewModel> {
        return DetailsViewModel::class.java
    }

    override fun createRepository(): ApiUtils {
        // The repository wraps the API built by remoteDataSource and is returned under the
        // ApiUtils type.
        val apiRepository = remoteDataSource.buildApi()
        return DetailsRepository(apiRepository)
    }

    override fun onInternetRestored() {
    }

    override fun onRefresh() {
    }

    override fun showHeader(positionItem: PostItem) {
        // Opens a new detail screen for the tapped item. fromPost set to true sends that instance
        // down the loadBlogPosts post path, using itemImageAlt's text as the post id.
        val fragment = PostDetailFragment()
        val bundle = Bundle()
        bundle.putString("postId", positionItem.itemImageAlt.toString())
        bundle.putString("postTitle", positionItem.itemTitle)
        bundle.putBoolean("fromPost", true)
        fragment.setArguments(bundle)
        showInHomeActivity(fragment)
    }

    override fun showPageItems(positionItem: PageData) {
    }

    override fun showSubtitle(subTitle: String?) {
        // The subtitle is passed on as the url argument of a CustomWebFragment.
        val fragment = CustomWebFragment()
        val bundle = Bundle()
        bundle.putString("url", subTitle)
        fragment.setArguments(bundle)
        showInHomeActivity(fragment)
    }

    override fun showTitle(title: String?) {
    }

    override fun showMessage(message: String?) {
    }

    override fun showPage(page: Page?) {
    }

    override fun openPage(id: String?, name: String?, isFeatured: Boolean) {
        // Opens a blog list filtered to the given category id, with the name as its title.
        val fragment = BlogListFragment3()
        val bundle = Bundle()
        bundle.putString("categories", id)
        bundle.putString("category_title", name)
        fragment.setArguments(bundle)
        showInHomeActivity(fragment)
    }

    override fun onNoAction() {
    }

    override fun setTitleBarAction(action: AMSTitleBar.LeftButton) {
        // Hands the left-button action to the base class together with this fragment as listener.
        setTitleBarFragment(action, this)
    }

    override fun setTitleBarMenu(menuAction: AMSTitleBar.RightButton) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ApiData singleton is created on demand before its static getters are used; later
        // branches repeat this check.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        this.defaultData = ApiData.getDefaultData(requireContext())
        val binding = this.getBinding() as PageDetailBinding
        val model = this.getViewModel()
        val detailListener = this
        // This fragment receives the detail view's page callbacks, such as showHeader and
        // openPage.
        binding.detailView.setPageListener(detailListener)

        val bundle = arguments
        try {
            if (bundle != null) {

                // The left button changes only when the screen was opened from the bottom bar:
                // MENU if the activity has its menu enabled, otherwise NONE. The HomeActivity cast
                // sits inside the try, so another host activity only prints the exception.
                if (bundle.containsKey("fromBottom") && bundle.getBoolean("fromBottom")) {
                    if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                        binding.detailView.setLeftButton(AMSTitleBar.LeftButton.MENU)
                    } else {
                        binding.detailView.setLeftButton(AMSTitleBar.LeftButton.NONE)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        requireActivity()
        // The page ad is read only when all of these hold: implementation_version is empty or "1",
        // the toggle is present and non-zero, the ad list is non-empty and its first entry has an
        // ad unit id.
        if (defaultData
                .theme?.app_monetization
                ?.implementation_version.isNullOrEmpty() || defaultData
                    .theme?.app_monetization
                    ?.implementation_version.equals("1")
        ) {
            if (defaultData
                    .theme?.app_monetization?.android?.page_or_blog_detail_page_toggle != null
            ) {
                if (defaultData
                        .theme?.app_monetization?.android?.page_or_blog_detail_page_toggle != 0
                ) {
                    if (defaultData
                            .theme?.app_monetization?.android?.page_or_blog_detail_page_ads != null && !defaultData
                                .theme?.app_monetization?.android
                                ?.page_or_blog_detail_page_ads!!.isEmpty()
                    ) {
                        if (!defaultData
                                .theme?.app_monetization?.android
                                ?.page_or_blog_detail_page_ads!![0]?.ad_unit_id
                                .isNullOrEmpty()
                        ) {
                            val ad = defaultData
                                .theme?.app_monetization?.android?.page_or_blog_detail_page_ads!![0]
                            val topAdView = binding.detailView.topAdView
                            val bottomAdView = binding.detailView.bottomAdView

                            // The page ad placement is read here, but no ad is loaded.
                            val activity = requireActivity()
                            val adUnitId = ad?.ad_unit_id
                            val adPosition = ad?.ad_position
                            val onShowAdComplete = {}
                        }
                    }
                }
            }
        }

        // Missing arguments fall back to "0" for postId, empty strings and false flags, so a
        // fragment with no arguments takes the page branch with an empty pageId.
        val postId = bundle?.getString("postId") ?: "0"
        val postTitle = bundle?.getString("postTitle") ?: ""
        val pageId = bundle?.getString("pageId") ?: ""
        val pageTitle = bundle?.getString("pageTitle") ?: ""
        val fromPost = bundle?.getBoolean("fromPost") ?: false
        val customApi = bundle?.getBoolean("custom_api") ?: false
        val customApiPage = bundle?.getBoolean("custom_api_page") ?: false
        val fromCategory = bundle?.getBoolean("fromCategory") ?: false
        val restBase = bundle?.getString("rest_base") ?: ""
        val id = bundle?.getString("id") ?: ""
        val postType = bundle?.getString("post_type") ?: ""
        val customTitle = bundle?.getString("customTitle") ?: ""


        // All three observers are attached before any request below is launched, and each one
        // receives this fragment.
        model.postDetails.observe(
            viewLifecycleOwner,
            PostDetailObserver(this)
        )


        model.pageDetails.observe(
            viewLifecycleOwner,
            PageDetailObserver(this)
        )

        model.postDetailItem.observe(
            viewLifecycleOwner,
            PostDetailObserver2(this)
        )

        val moduleName: String
        val eligibleAds = ArrayList<AppMonetizationDataItem>()
        // Both containers must be set before showAdsFrom runs, because custom ads are added to
        // them.
        adTopView = binding.detailView.topAdView
        adBottomView = binding.detailView.bottomAdView

        // Custom API mode takes priority over fromPost and fromCategory.
        if (customApi) {
            var api = defaultData.api_version_info
                ?.api_ams_wc_get_custom_posts?.apiUrl!!

            if (postType.length > 0) {
                // With postType "book", restBase "genre", id "7" and customTitle "Fiction", the
                // URL ends in "/book?genre=7&taxonomy_title=Fiction".
                api = "$api/$postType?$restBase=$id&taxonomy_title=$customTitle"
            } else {
                // Without a post type, the path is built from the parts that are present: restBase
                // "books" and id "12" give "/books/12", and an empty id leaves only "/books".
                if (restBase.length > 0) api = "$api/$restBase"

                if (id.length > 0) api = "$api/$id"
            }

            binding.progressBar.visibility = View.VISIBLE
            model.viewModelScope.launch {
                model.getCustomApiDetails(api)
            }


            // The module name selects which ad locations match; custom_api_page switches it from
            // post to page details.
            moduleName = if (customApiPage) "page_details" else "post_details"


            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            (ApiData.getAppMonetizationData(requireContext()) as ArrayList<AppMonetizationDataItem>?)?.let { appMonetizationData ->
                for (item in appMonetizationData) {
                    for (location in item.location) {
                        // An ad qualifies when it is active (case ignored), the location's module
                        // matches, and its item is empty, "all" or this id. The break adds an ad
                        // once even if several of its locations match.
                        if (item.ad_status.equals("active", ignoreCase = true) &&
                            location.module_name.equals(moduleName, ignoreCase = true) &&
                            (location.item.isEmpty() || location.item.equals(
                                "all",
                                ignoreCase = true
                            ) || location.item == id)
                        ) {
                            eligibleAds.add(item)
                            break
                        }
                    }
                }

                if (eligibleAds.isNotEmpty()) {
                    // Starts the ad chain at the first eligible ad; with none, no chain runs.
                    showAdsFrom(0, eligibleAds, moduleName, id)
                }
            }
        } else {
            if (fromPost) {
                // Loads as a post, then matches ads against the post_details module and postId.
                loadBlogPosts(postId, postTitle, true)


                if (ApiData.instance == null) {
                    ApiData.instance = ApiData()
                }
                (ApiData.getAppMonetizationData(requireContext()) as ArrayList<AppMonetizationDataItem>?)?.let { appMonetizationData ->
                    for (item in appMonetizationData) {
                        for (location in item.location) {
                            if (item.ad_status.equals("active", ignoreCase = true) &&
                                location.module_name.equals("post_details", ignoreCase = true) &&
                                (location.item.isEmpty() || location.item.equals("all", ignoreCase = true) || location.item == postId)
                            ) {
                                eligibleAds.add(item)
                                break
                            }
                        }
                    }

                    if (eligibleAds.isNotEmpty()) {
                        showAdsFrom(0, eligibleAds, "post_details", postId)
                    }
                }
            } else if (fromCategory) {
                // Category mode loads through the same method with fromPost false and does no ad
                // lookup.
                loadBlogPosts(postId, postTitle, false)
            } else {
                // Page mode is the fallback when no other mode flag is set; it fetches by pageId
                // and pageTitle and matches page_details ads against pageId.
                binding.progressBar.visibility = View.VISIBLE

                val api = defaultData.api_version_info
                    ?.api_ams_wc_get_pages?.getApiUrl()!!

                model.viewModelScope.launch {
                    model.getPageDetails(api, pageId, pageTitle)
                }

                if (ApiData.instance == null) {
                    ApiData.instance = ApiData()
                }
                (ApiData.getAppMonetizationData(requireContext()) as ArrayList<AppMonetizationDataItem>?)?.let { appMonetizationData ->
                    for (item in appMonetizationData) {
                        for (location in item.location) {
                            if (item.ad_status.equals("active", ignoreCase = true) &&
                                location.module_name.equals("page_details", ignoreCase = true) &&
                                (location.item.isEmpty() || location.item.equals(
                                    "all",
                                    ignoreCase = true
                                ) || location.item == pageId)
                            ) {
                                eligibleAds.add(item)
                                break
                            }
                        }
                    }

                    if (eligibleAds.isNotEmpty()) {
                        showAdsFrom(0, eligibleAds, "page_details", pageId)
                    }
                }
            }
        }
    }

    /**
     * Builds the query for one post or one category and launches getPostDetails on the view-model
     * scope, showing the progress bar first.
     */
    fun loadBlogPosts(postId: String, postTitle: String, fromPost: Boolean) {
        (getBinding() as PageDetailBinding).progressBar.visibility = View.VISIBLE


        val filters = HashMap<String, Any?>()
        // include[] always carries postId, whichever mode is used.
        filters["include[]"] = postId
        if (fromPost) {
            filters["blog_id"] = postId

            if (postTitle.length > 0) {
                filters["blog_title"] = postTitle
            }
        } else {
            // In category mode, the same id is also sent as the categories filter.
            filters["categories"] = postId

            if (postTitle.length > 0) {
                filters["category_title"] = postTitle
            }
        }


        val postSettings = defaultData.theme?.app_settings?.post_settings
        if (postSettings != null) {
            // The equals(1) == true test treats a null setting as off. show_tags is only checked
            // when show_categories is not 1, and both give the same embed value.
            if (postSettings.show_categories?.equals(1) == true) {
                filters["embed"] = "wp:term"
            } else if (postSettings.show_tags?.equals(1) == true) {
                filters["embed"] = "wp:term"
            }

            // Author embedding is combined with term embedding: categories plus author give
            // "wp:term,author", and author alone gives "author".
            if (postSettings.show_author?.equals(1) == true) {
                if (filters.containsKey("embed")) {
                    filters["embed"] = "wp:term,author"
                } else {
                    filters["embed"] = "author"
                }
            }
        }


        val model = getViewModel()
        // A missing blogs endpoint throws here, after the progress bar has already been made
        // visible.
        val api = defaultData.api_version_info?.api_ams_wc_get_blogs?.getApiUrl()!!

        model.viewModelScope.launch {
            model.getPostDetails(api, filters)
        }
    }

    /**
     * Assigned in onViewCreated from the detail view; custom ads add their containers to these.
     */
    lateinit var adTopView: LinearLayout
    lateinit var adBottomView: LinearLayout

    fun showAdsFrom(
        index: Int,
        ads: ArrayList<AppMonetizationDataItem>,
        moduleName: String,
        itemId: String
    ) {
        // Ends the chain once every ad has been handled; an empty list returns at once.
        if (index == ads.size) return

        val ad = ads[index]
        // Each ad's locations are walked from index 0, and the callback moves on to the next ad.
        // With two ads, the calls run showAdsFrom(0), then its locations, then showAdsFrom(1),
        // then showAdsFrom(2), which returns.
        showAdAtLocation(ad, ad.location, 0, moduleName, itemId) {
            showAdsFrom(index + 1, ads, moduleName, itemId)
        }
    }


    fun showAdAtLocation(
        ad: AppMonetizationDataItem,
        locations: List<Location>,
        index: Int,
        moduleName: String,
        itemId: String,
        onComplete: () -> Unit
    ) {
        // onComplete runs only after the index passes the last location, so it is reached once for
        // each walk through an ad's locations.
        if (index == locations.size) {
            onComplete()
            return
        }

        val location = locations[index]

        // This comparison is exact, whereas the eligibility filter ignored case, so a location
        // whose module name differs only in case is skipped here.
        if (location.module_name != moduleName) {
            showAdAtLocation(
                ad,
                locations,
                index + 1,
                moduleName,
                itemId,
                InvokeActionC(onComplete)
            )
            return
        }

        // Same item rule as the eligibility filter: an empty item or "all" matches any id, and
        // otherwise the item must equal itemId.
        if ((location.item.isNotEmpty() && !location.item.equals("all", ignoreCase = true)) &&
            location.item != itemId
        ) {
            showAdAtLocation(
                ad,
                locations,
                index + 1,
                moduleName,
                itemId,
                InvokeActionD(onComplete)
            )
            return
        }

        when (ad.type) {
            "interstitial" -> {
                // The next location is prepared but never run, as no interstitial is loaded.
                val activity = requireActivity()
                val adId = ad.android_ad_unit_id
                val onAdClosed = {
                    showAdAtLocation(ad, locations, index + 1, moduleName, itemId, InvokeActionC(onComplete))
                }
            }

            "banner" -> {
                // The next location is prepared but never run, as no banner is loaded.
                val pos = locations[index].ad_position
                val activity = requireActivity()
                val adId = ad.android_ad_unit_id
                val topView = adTopView
                val bottomView = adBottomView
                val fitBannerAd =
                    defaultData.theme?.app_monetization?.app_monetization_settings?.fit_banner_ad_in_full_screen
                val onAdShown = {
                    showAdAtLocation(ad, locations, index + 1, moduleName, itemId, InvokeActionC(onComplete))
                }
            }

            "custom" -> {

                val container = LinearLayout(requireContext()).apply {
                    val screenWidth = requireActivity().resources.displayMetrics.widthPixels

                    // The height keeps the ad's aspect ratio at full screen width: a 320 by 50 ad
                    // on a 1080-pixel-wide screen gives a ratio of 6.4 and a height of 168 pixels.
                    val adWidth = ad.custom_ad_width.toInt()
                    val adHeight = ad.custom_ad_height.toInt()
                    val aspectRatio = adWidth.toFloat() / adHeight

                    val calculatedHeight = (screenWidth / aspectRatio).toInt()

                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX,
                            calculatedHeight.toFloat(),
                            requireContext().resources.displayMetrics
                        ).toInt()
                    )

                    this.layoutParams = layoutParams

                }

                // The web view is placed in the sized container before the container is attached.
                container.addView(WebView(requireContext()))

                // Only the exact value "top" uses the top container; any other position, including
                // null, goes to the bottom one.
                if (locations[index].ad_position == "top") {
                    adTopView.addView(container)
                } else {
                    adBottomView.addView(container)
                }

                // The custom script is read but not loaded into the web view.
                requireContext()
                val customScript = ad.android_ad_custom_script

                // A custom ad moves on to the next location straight away, so custom ads are
                // placed one after another in a single pass.
                showAdAtLocation(ad, locations, index + 1, moduleName, itemId, InvokeActionG(onComplete))
            }
        }
    }
}
