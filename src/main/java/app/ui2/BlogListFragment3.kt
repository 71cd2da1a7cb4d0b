/*
 * Fragment that lists blog posts, with every setting taken from the DefaultData that ApiData
 * supplies. onViewCreated does all the setup. It builds ads, the title bar and the list or grid
 * style, turns the arguments into query filters on the FilterViewModel, and then launches a
 * PostDataSortContinuation bound to this fragment. Title bar and list callbacks come back through
 * the listener interfaces. Only post selection and the search button act; post selection opens a
 * web page or a detail screen. onViewCreated must run before any selection, because it assigns the
 * lateinit defaultData.
 */
package app.ui2

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.binding.PostListBinding
import app.catalog.list.PostItem
import app.catalog.list.PostListListener
import app.rating.AdLoader
import app.api.ApiRepository
import app.repository.PostListRepository
import app.ui.core.BaseFragment
import titlebar.TitleBarListener
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.viewmodel.FilterViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.launch

class BlogListFragment3 : BaseFragment<FilterViewModel, PostListBinding, PostListRepository>(),
    TitleBarListener, PostListListener {
    /**
     * Assigned in onViewCreated; onPostSelected reads it, so a selection before view creation
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData

    lateinit var adTopView: LinearLayout
    lateinit var adBottomView: LinearLayout

    /**
     * Replaced in onViewCreated by the saved preference or the posts_view_style setting; only the
     * exact value "grid" gives a grid.
     */
    var viewStyle = "list"
    val order = ""
    /**
     * Filters handed to the view model; each entry is added only when its source value is
     * non-empty or true, except embed, which is always set.
     */
    val queryParams: HashMap<String, Any> = HashMap()
    var searchQuery: String? = ""
    /**
     * Overridden by category_title and then by postTitle, so postTitle wins when both arguments
     * are present.
     */
    var title: String? = "Blogs"
    var categoryId: String = ""
    var categoryTitle: String = ""
    var isSticky = false

    /**
     * Taken from the host activity; requireActivity throws IllegalStateException if the fragment
     * is not attached.
     */
    override fun getApplicationInstance(): Application = requireActivity().application

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = PostListBinding.inflate(inflater, parent , false)

    override fun createRepository() =
        PostListRepository(remoteDataSource.buildApi())
    override fun getViewModelClass(): Class<FilterViewModel> = FilterViewModel::class.java
    /**
     * The left button's handling is delegated to setTitleBarFragment along with this fragment.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        setTitleBarFragment(leftButton, this)
    }

    override fun onAdLoaded() {
    }

    /**
     * Only SEARCH is handled; it opens SearchFragment flagged with fromSearch and search_post, and
     * every other right button is ignored.
     */
    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {
        when (rightButton) {
            AMSTitleBar.RightButton.SEARCH -> {

                showInHomeActivity(SearchFragment().apply {
                    arguments = bundleOf("fromSearch" to true, "search_post" to true)
                })
            }
            else -> {
            }
        }
    }





    /**
     * Chooses the screen from enable_web_view_interface_bool: if it converts to 1, the url
     * argument is authorName; if it is null or any other number, a PostDetailFragment gets
     * itemImageAlt as postId.
     */
    override fun onPostSelected(itemId: PostItem) {
        val enableWebView = defaultData.theme?.app_settings?.post_settings?.enable_web_view_interface_bool


        // A missing setting makes the safe call yield null, the comparison false, and the detail
        // screen is shown.
        if (enableWebView?.toInt() == 1) {
            val fragment = CustomWebFragment().apply {
                arguments = bundleOf("url" to itemId.authorName)
            }
            showInHomeActivity(fragment)
        } else {
            // ✅ Show PostDetailFragment
            val fragment = PostDetailFragment().apply {
                val bundle = bundleOf(
                    "postId" to itemId.itemImageAlt.toString(),
                    "postTitle" to itemId.itemTitle,
                    "fromPost" to true
                )
                arguments = bundle
            }
            showInHomeActivity(fragment)
        }
    }




    override fun onPostLongPressed(itemId: PostItem) {
    }

    override fun onRefresh() {
    }

    override fun onLoadStarted() {
    }

    override fun onLoadFinished() {
    }

    override fun onEndReached() {
    }

    override fun onSearchClosed() {
    }

    override fun onTextChanged(searchText: String) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The singleton must exist before getDefaultData is called on it.
        if (ApiData.getInstance() ==null)
            ApiData.instance = ApiData()
        defaultData = ApiData.getDefaultData(requireContext())


        adTopView = binding.postListView.topAdView
        adBottomView = binding.postListView.bottomAdView

        val implementationVersion = defaultData.theme?.app_monetization?.implementation_version
        // Example: null or "" gives false, "1" gives false, "2" gives true; only then does
        // AdLoader fill the top and bottom views for "post_list".
        val isVersionGreaterThanOne = !implementationVersion.isNullOrEmpty() && implementationVersion != "1"

        if (isVersionGreaterThanOne) {
            val adLoader = AdLoader(requireActivity())
            adLoader.load(requireActivity(), defaultData, "post_list", adTopView, adBottomView)
        }

        val settings = defaultData.theme?.app_settings
        val postSettings = settings?.post_settings
        // The search button appears only when enable_post_search converts to 1; otherwise the
        // right button keeps its default.
        val searchEnabled = postSettings?.enable_post_search?.toInt() == 1

        if (searchEnabled) {
            binding.titleBar.setRightButton(AMSTitleBar.RightButton.SEARCH)
        }

        binding.titleBar.setTitleBarListener(this)
        // For fromBottom set to true, the left button is MENU or NONE depending on HomeActivity;
        // if the host is another activity, the cast throws, and the catch below prints the error.
        arguments?.run {

            try {
                if (containsKey("fromBottom") && getBoolean("fromBottom")) {
                    val isMenuEnabled = (requireActivity() as HomeActivity).isMenuEnabled()
                    if (isMenuEnabled)
                        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
                    else
                        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.NONE)

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }



        try {

            arguments?.run {
                if (containsKey("fromSearch")) {

                    getBoolean("fromSearch")

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // getString may return null here, which searchQuery accepts and the filter step then
        // skips.
        try {
            arguments?.run {
                if (containsKey("searchValue")) {
                    searchQuery = getString("searchValue")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            arguments?.run {
                // Missing keys leave the "" defaults, so no category filter is added.
                if (containsKey("categories")) {
                    categoryId = getString("categories", "")
                }
                if (containsKey("category_title")) {
                    categoryTitle = getString("category_title", "")
                    title = categoryTitle
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both a missing key and missing arguments give false.
        isSticky = arguments?.getBoolean("is_sticky", false) ?: false

        try {
            arguments?.run {
                if (containsKey("postTitle")) {
                    title = getString("postTitle")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.titleBar.setTitleBarHeading(title!!)

        // An empty result means no style has been saved yet.
        val blogViewType = requireContext().getSharedPreferences(
            "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
        ).getString("blogViewType", "").toString()

        if (blogViewType.isNullOrEmpty()) {

            // The first visit takes the style from the settings (asserted non-null) and saves it.
            // Later visits use the saved value even if the settings change.
            viewStyle = defaultData.theme?.app_settings?.post_settings?.posts_view_style!!
            requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
            ).edit().apply() {
                putString("blogViewType", viewStyle)
                // Editor.apply writes the preference asynchronously; without it the value is never
                // stored.
                apply()
            }
        } else {
            viewStyle = blogViewType
        }

         // Any style other than "grid", including "list", gives the list layout.
         var isGrid = false
        if (viewStyle == "grid") {
            isGrid = true
        }

        binding.postListView.setListener(this)
        binding.postListView.setGridView(isGrid)

        if (order.isNotEmpty()) {
            queryParams["order"] = order
        }

        // Example: searchValue "news" and categories "5" give search=news, categories=5 and
        // embed=wp:term,author.
        if (!searchQuery.isNullOrEmpty()) {
            queryParams["search"] = searchQuery!!
        }
        if (categoryId.isNotEmpty()) {
            queryParams["categories"] = categoryId
        }
        if (categoryTitle.isNotEmpty()) {
            queryParams["category_title"] = categoryTitle
        }
        if (isSticky) {
            queryParams["sticky"] = true
        }
        queryParams["embed"] = "wp:term,author"
        val viewModel = getViewModel()
        viewModel.filters = queryParams
        // The view model's searchQuery holds the blogs API URL, not the user's search text, which
        // goes in filters; a missing URL throws through the !!.
        viewModel.searchQuery = defaultData.api_version_info?.api_ams_wc_get_blogs?.getApiUrl()!!
        // lifecycleScope ties the coroutine to the fragment's lifecycle, so it is cancelled when
        // the fragment is destroyed.
        lifecycleScope.launch {
            PostDataSortContinuation(this@BlogListFragment3)(this)

        }

        binding.postListView.startLoading()




        val implementationVersion1 = defaultData.theme?.app_monetization?.implementation_version
        val isVersionGreaterThanOne1 = !implementationVersion1.isNullOrEmpty() && implementationVersion1 != "1"

        // Runs only when the AdLoader branch above did not, which is when the implementation
        // version is missing, empty or "1".
        if (!isVersionGreaterThanOne1) {
            try {
                val togglePosition = defaultData.theme?.app_monetization?.android?.blog_lists_page_toggle

                if (togglePosition != null && togglePosition != 0) {
                    val blogListAds = defaultData.theme?.app_monetization?.android?.blog_lists_page_ads

                    // Only the first configured ad is consulted, and only if the toggle is
                    // non-zero.
                    if (!blogListAds.isNullOrEmpty() && blogListAds.size > 0) {
                        val blogListAd = blogListAds[0]

                        val adUnitId = blogListAd?.ad_unit_id

                        if (!adUnitId.isNullOrEmpty()) {
                            // the page ad settings are only read here; no banner is loaded
                            val adPosition = blogListAd?.ad_position
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while reading these settings is printed and does not stop view
                // setup.
                e.printStackTrace()

            }
        }


    }



    companion object {
        const val DEFAULT_VALUE = 0
    }
}
