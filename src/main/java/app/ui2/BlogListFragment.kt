/*
 * Shows a list of blog posts in a fragment whose title bar and post list view report events back
 * to it. onViewCreated first loads DefaultData, then reads bundle arguments such as taxonomy
 * title, slug, url, search value, heading and entry point. It then picks grid or list style, hands
 * the filters and page url to FilterViewModel, launches PostDataSortJob and starts loading.
 * Tapping a post opens either a web fragment or a detail fragment through showInHomeActivity,
 * depending on a theme flag or the slug.
 */
package app.ui2

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.api.ApiRepository
import app.binding.PostListBinding
import app.catalog.list.PostItem
import app.catalog.list.PostListListener
import app.rating.AdLoader
import app.repository.PostListRepository
import titlebar.TitleBarListener
import app.ui.core.BaseFragment
import androidx.viewbinding.ViewBinding as FragmentBinding
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.viewmodel.FilterViewModel
import com.obvomex.baselibrary.custompost.AMSPostListComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.launch

class BlogListFragment : BaseFragment<FilterViewModel, FragmentBinding, PostListRepository>(), TitleBarListener, PostListListener {


    /**
     * Filled from ApiData in onViewCreated; any read before that throws
     * UninitializedPropertyAccessException, which includes onPostSelected.
     */
    lateinit var defaultData: DefaultData

    /**
     * Taken from the post list view in onViewCreated and passed to AdLoader as the top and bottom
     * ad containers.
     */
    private lateinit var topAdView: LinearLayout
    private lateinit var bottomAdView: LinearLayout

    /**
     * Replaced in onViewCreated by the stored blogViewType or the theme default; only "grid" turns
     * on the grid layout.
     */
    private var viewStyle: String = "list"
    private val order = ""
    /**
     * Filters given to the view model; may hold the taxonomy_title, order and search keys.
     */
    private val queryParams = HashMap<String, Any>()
    private var searchValue: String? = ""
    /**
     * Title heading unless the bundle carries postTitle; a postTitle key mapped to null makes the
     * !! in onViewCreated throw.
     */
    private var heading: String? = "Blogs"

    private var pageUrl = ""
    /**
     * A slug of "attachment" makes every tapped post open in the web fragment.
     */
    private var slug = ""

    private companion object {
        const val ZERO = 0
    }



    override fun getApplicationInstance(): Application {
        return requireActivity().application

    }

    /**
     * Binds the layout by hand, looking up each required child in turn. missingId tracks the last
     * lookup, so the exception names the view not found: a missing postView reports the postView
     * resource name.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBinding {
        val view = inflater.inflate(R.layout.fragment_custom_post_compose_list, container, false)
        var missingId = R.id.ams_post_title_bar
        val titleBar = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.ams_post_title_bar) as AMSTitleBar?
        if (titleBar != null) {
            missingId = R.id.postView
            val postListView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.postView) as AMSPostListComposeView?
            if (postListView != null) {
                // The layout root is cast to FrameLayout; any other root type raises
                // ClassCastException.
                return PostListBinding(view as FrameLayout, titleBar, postListView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }

    override fun getViewModelClass() = FilterViewModel::class.java

    override fun createRepository(): PostListRepository {
        return PostListRepository(remoteDataSource.buildApi())

    }

    /**
     * Opens the web fragment when enable_web_view_interface_bool is 1 or the slug is "attachment".
     * Otherwise it opens PostDetailFragment with itemImageAlt as postId, itemTitle as postTitle
     * and fromPost set.
     */
    override fun onPostSelected(item: PostItem) {
        if (
            defaultData.theme?.app_settings?.post_settings?.enable_web_view_interface_bool?.toInt() == 1 ||
            slug == "attachment"
        ) {
            val customWebFragment = CustomWebFragment().apply {
                arguments = Bundle().apply {
                    // The web fragment receives the item's authorName under the "url" key.
                    putString("url", item.authorName)
                }
            }
            showInHomeActivity(customWebFragment)
        } else {
            val postDetailsFragment = PostDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("postId", item.itemImageAlt.toString())
                    putString("postTitle", item.itemTitle)
                    putBoolean("fromPost", true)
                }
            }
            showInHomeActivity(postDetailsFragment)
        }
    }

    override fun onPostLongPressed(item: PostItem) {
    }

    override fun onLoadStarted() {
    }

    override fun onRefresh() {
    }

    override fun onLoadFinished() {
    }

    override fun onRetry() {
    }

    override fun onSearchClosed() {
    }

    override fun onTextChanged(query: String) {
    }

    override fun onEndReached() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Must come first, since every later step and onPostSelected read defaultData.
        defaultData = ApiData.getDefaultData(context)

        // createBinding either returns a PostListBinding or throws, so this cast and the later
        // ones hold.
        with(binding as PostListBinding) {
            with(titleBar) { setTitleBarListener(this@BlogListFragment) }
            topAdView = postListView.topAdView
            bottomAdView = postListView.bottomAdView
        }

        // AdLoader runs only when implementation_version is set and is not "1"; the empty or "1"
        // case is handled by the block at the end.
        if (!defaultData.theme?.app_monetization?.implementation_version.isNullOrEmpty() &&
            defaultData.theme?.app_monetization?.implementation_version != "1"
        ) {
            AdLoader(requireActivity()).load(
                requireActivity(),
                defaultData,
                "post_list",
                topAdView,
                bottomAdView
            )
        }

        val bundle = arguments

        val taxonomyTitle = bundle?.getString("title", "") ?: ""
        slug = bundle?.getString("slug", "") ?: ""
        // taxonomy_title is added only for a title of at least one character.
        val taxonomyTitleCheck = taxonomyTitle.length > ZERO
        if (taxonomyTitleCheck) queryParams.put("taxonomy_title", taxonomyTitle)


        pageUrl = bundle?.getString("url") ?: ""
        val rightButtonLabel = AMSTitleBar.RightButton.SEARCH
        if (defaultData.theme?.app_settings?.post_settings?.enable_post_search?.toInt() == 1) {
            with(binding as PostListBinding) { titleBar.setRightButton(rightButtonLabel) }


        }

        with(binding as PostListBinding) { titleBar.setTitleBarListener(this@BlogListFragment) }


        try {
            // Coming from the bottom entry, the left button shows the menu if HomeActivity enables
            // it, and none otherwise. If the host is not HomeActivity, the cast throws and the
            // catch prints it.
            if (bundle != null && bundle.containsKey("fromBottom")) {
                val fromBottom = bundle.getBoolean("fromBottom")
                if (fromBottom) {
                    if ((requireActivity() as HomeActivity).isMenuEnabled())
                        with(binding as PostListBinding) { titleBar.setLeftButton(AMSTitleBar.LeftButton.MENU) }
                    else
                        with(binding as PostListBinding) { titleBar.setLeftButton(AMSTitleBar.LeftButton.NONE) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (bundle != null && bundle.containsKey("fromSearch")) {
                val fromSearch = bundle.getBoolean("fromSearch")
            }
            if (bundle != null && bundle.containsKey("searchValue")) {
                searchValue = bundle.getString("searchValue")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }




        if (defaultData.theme?.app_settings?.post_settings?.enable_post_search?.toInt() == 1)
            with(binding as PostListBinding) { titleBar.setRightButton(rightButtonLabel) }

        try {
            if (bundle != null && bundle.containsKey("postTitle")) {
                heading = bundle.getString("postTitle")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (binding as PostListBinding).titleBar.setTitleBarHeading(heading!!)

        // The stored style wins. On the first run, the theme's posts_view_style is used and saved
        // under blogViewType, so later theme changes do not reach this device until the preference
        // is cleared. A theme without a style makes the !! throw.
        viewStyle = requireContext().getSharedPreferences(
            "CMS_SHARED_PREFERENCES",
            Context.MODE_PRIVATE
        ).getString("blogViewType", "").toString()
        if (viewStyle.isEmpty()) {
            viewStyle = defaultData.theme?.app_settings?.post_settings?.posts_view_style!!
            val editor = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            ).edit()
            editor.putString("blogViewType", viewStyle)
            editor.apply()


        }

        // Any value other than "grid", such as "list", gives the list layout.
        val showGrid = viewStyle == "grid"

        with(binding as PostListBinding) {
            postListView.setListener(this@BlogListFragment)
        }
        with(binding as PostListBinding) { postListView.setGridView(showGrid) }

        if (order.isNotEmpty()) {
            queryParams.put("order", order)
        }
        // search is added only when the bundle gave a non-empty searchValue.
        if (!searchValue.isNullOrEmpty()) {
            queryParams.put("search", searchValue as String)
        }

        viewModel.filters = queryParams
        viewModel.searchQuery = pageUrl

        // The job runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch(block = PostDataSortJob(this@BlogListFragment))

        with(binding as PostListBinding) { postListView.startLoading() }


        if (defaultData.theme?.app_monetization?.implementation_version.isNullOrEmpty() ||
            defaultData.theme?.app_monetization?.implementation_version == "1"
        ) {
            try {
                // Ad details are read only when the toggle is present and nonzero and the first ad
                // has a non-empty ad_unit_id; any exception from these checks is printed by the
                // catch.
                if (defaultData.theme?.app_monetization?.android?.blog_lists_page_toggle != null && defaultData.theme?.app_monetization?.android?.blog_lists_page_toggle?.toInt()

                        != ZERO && defaultData.theme?.app_monetization?.android?.blog_lists_page_ads != null && defaultData.theme?.app_monetization?.android?.blog_lists_page_ads!!.size > 0 && !defaultData.theme?.app_monetization?.android?.blog_lists_page_ads!![0]?.ad_unit_id.isNullOrEmpty()
                ) {
                    // The first blog list ad is only read here; no ad is shown.
                    val blogListAd = defaultData.theme?.app_monetization?.android?.blog_lists_page_ads!![0]
                    requireActivity()
                    blogListAd?.ad_unit_id
                    blogListAd?.ad_position
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun onLeftButtonClick(labelType: AMSTitleBar.LeftButton) {
        // Left-button handling, such as the menu, is delegated to setTitleBarFragment along with
        // this fragment.
        setTitleBarFragment(labelType, this)
    }

    override fun onRightButtonClick(labelType: AMSTitleBar.RightButton) {
        // Only the search button acts: it opens SearchFragment flagged with fromSearch and
        // search_post.
        if (labelType == AMSTitleBar.RightButton.SEARCH) {
            val searchFragment = SearchFragment()
            val bundle = Bundle()
            bundle.putBoolean("fromSearch", true)
            bundle.putBoolean("search_post", true)
            searchFragment.arguments = bundle
            showInHomeActivity(searchFragment)
        }
    }


}
