/*
 * Shows a paged list of posts from a custom-posts endpoint, with a grid/list toggle, a search
 * button and an optional ad. onViewCreated reads the arguments and the cached default data, and
 * settles the view style from shared preferences or the theme. It then calls setupViews, which
 * builds a new adapter, hands filters and the endpoint URL to the view model, and feeds the view
 * model's uiState into the adapter. observeLoadState maps the adapter's refresh state onto the
 * spinner, the list and the empty image. defaultData must be loaded before setupViews, and
 * setupViews must run before anything touches adapter.
 */
package app.ui2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RefreshListBinding
import app.ui.core.BaseFragment
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.BlogListPageAd
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.postsData.PostsDataItem
import app.rating.loadAdMob
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.viewmodel.ProductSearchViewModel
import app.repository.CustomSearchRepository
import adapters.PostsAdapter
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import titlebar.TitleBarListener as AMSTitleBarListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BlogListFragment2 : BaseFragment<ProductSearchViewModel, RefreshListBinding, CustomSearchRepository>(),
    AMSTitleBarListener {

    /**
     * Rebuilt on every setupViews call, so the grid flag and the publish-date flag are fixed per
     * adapter instance.
     */
    private lateinit var adapter: PostsAdapter
    /**
     * Appended to the custom-posts API URL after a slash to form the view model query.
     */
    private var restBase: String = ""
    private lateinit var defaultData: DefaultData
    private var isGridLayout = false
    var viewStyle = "list"
    private val sortOrder = ""
    private var searchQuery: String? = ""
    /**
     * Entries added in setupViews stay in the map across later calls, and the same map is handed
     * to viewModel.filters.
     */
    private val queryParams = HashMap<String, Any>()
    private var title: String? = "Blogs"
    /**
     * Holds the current uiState collection so that a rebuild can cancel it before starting a new
     * one.
     */
    private var postsJob: Job? = null

    override fun getViewModelClass() = ProductSearchViewModel::class.java
    override fun getApplicationInstance(): Application = requireActivity().application

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RefreshListBinding {
        return RefreshListBinding.inflate(inflater, container, false)
    }

    override fun createRepository() = CustomSearchRepository(remoteDataSource.buildApi())

    /**
     * Refreshes only when asked (pull-to-refresh). Loading shows the spinner. Error and NotLoading
     * both hide the spinner and stop the swipe indicator, then show the list if it has items and
     * the empty image if not.
     */
    fun observeLoadState(query: Boolean) = adapter.run {
        if (query) refresh()
        addLoadStateListener { loadState ->
            when (loadState.source.refresh) {
                is LoadState.Loading -> binding.progressBar.isVisible = true // Loading
                is LoadState.Error, // Failed
                is LoadState.NotLoading -> {
                    binding.progressBar.isGone = true
                    binding.refreshLayout.isRefreshing = false
                    when {
                        adapter.itemCount > 0 -> {
                            binding.ivNoBlog.isGone = true
                            binding.rvPosts.isVisible = true
                        }

                        else -> {
                            binding.ivNoBlog.isVisible = true
                            binding.rvPosts.isGone = true
                        }
                    }
                }
            }
        }
    }

    fun setupViews() {
        // Case-insensitive prefix check, so a stored or theme value such as "Grid_2" counts as
        // grid and anything else as list.
        isGridLayout = viewStyle.startsWith("grid", ignoreCase = true)
        if (isGridLayout) {
            binding.iconOne.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.menu_grid_select))
            binding.iconTwo.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.menu_list_1))
        } else {
            binding.iconOne.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.menu_grid_1))
            binding.iconTwo.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.menu_list_select))
        }

        // The theme value "1" enables dates, any other number disables them, and a missing setting
        // defaults to showing them.
        val showPublishDate =
            defaultData.theme?.app_settings?.post_settings?.show_publish_date_for_listing?.let { it.toInt() == 1 } ?: true

        adapter = PostsAdapter(
            requireContext(),
            isGridLayout,
            showPublishDate
        ) { article ->
            article!!
            val bundle = Bundle()
            // If the theme's web-view flag equals 1, the post link opens in CustomWebFragment.
            // Otherwise PostDetailFragment opens with the id as a string, the rendered title and
            // fromPost=true.
            val fragment: BaseFragment<*, *, *> = if (defaultData.theme?.app_settings?.post_settings?.enable_web_view_interface_bool == 1) {
                val instance = CustomWebFragment()
                bundle.putString("url", article.link)
                instance
            } else {
                val instance = PostDetailFragment()
                bundle.putString("postId", article.id.toString())
                bundle.putString("postTitle", article.title.rendered)
                bundle.putBoolean("fromPost", true)
                instance
            }
            fragment.arguments = bundle
            showInHomeActivity(fragment)
        }

        binding.rvPosts.apply {
            // Grid mode uses two spans and list mode uses one.
            layoutManager = GridLayoutManager(requireContext(), if (isGridLayout) 2 else 1)
            adapter = this@BlogListFragment2.adapter
        }

        //Setting sorting options
        if (sortOrder.isNotEmpty())
            queryParams["order"] = sortOrder

        // The search term is added only when it is non-empty, and it comes from the searchValue
        // argument.
        if (!searchQuery.isNullOrEmpty())
            queryParams["search"] = searchQuery!!

        viewModel.filters = queryParams

        // The view model's query is the theme's custom-posts URL, then "/", then restBase.
        val apiUrl =
            defaultData.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl!! + "/" + restBase
        viewModel.query = apiUrl

        observeLoadState(query = false)
        // Without the cancel, a grid/list toggle would leave the old collector running next to the
        // new one.
        postsJob?.cancel()
        postsJob = viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submitData when newer PagingData arrives, and the
            // collection ends with the view lifecycle.
            viewModel.uiState.collectLatest { adapter.submitData(it as PagingData<PostsDataItem>) }
        }

        // Clears earlier dividers so that repeated setupViews calls do not stack decorations.
        while (binding.rvPosts.itemDecorationCount > 0) binding.rvPosts.removeItemDecorationAt(0)

        binding.rvPosts.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.HORIZONTAL
            ).apply {
                setDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.bg_grid_divider
                    )!!
                )
            }
        )

        // A second divider with the same drawable, so items are separated in both directions in
        // grid mode.
        binding.rvPosts.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            ).apply {
                setDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.bg_grid_divider
                    )!!
                )
            }
        )
    }

    override fun onTextChanged(query: String) = Unit

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        // Left-button handling is delegated to the base fragment's setTitleBarFragment.
        setTitleBarFragment(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {
        // Only the search button is handled. It opens SearchFragment flagged for a post search.
        if (rightButton == AMSTitleBar.RightButton.SEARCH) {
            showInHomeActivity(SearchFragment().apply {
                arguments = bundleOf(
                    "fromSearch" to true,
                    "search_post" to true
                )
            })
        }
    }


    fun onHidden() = Unit

    fun onHidden2() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = ApiData.getDefaultData(requireContext())

        binding.titleBar.setRightButton(AMSTitleBar.RightButton.SEARCH)
        binding.titleBar.setTitleBarListener(this)
        try {
            // The left button changes only when fromBottom is true: MENU if the host activity has
            // its menu enabled, NONE otherwise. A host that is not HomeActivity makes the cast
            // throw, and the catch leaves the button unchanged.
            if (arguments?.containsKey("fromBottom") == true) {
                arguments?.getBoolean("fromBottom")?.let { fromBottom ->
                    if (fromBottom) {
                        if ((requireActivity() as HomeActivity).isMenuEnabled) {
                            binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
                        } else {
                            binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.NONE)
                        }
                    }
                }
            }
        } catch (ee: java.lang.Exception) {
            ee.printStackTrace()
        }

        try {
            if (arguments?.containsKey("fromSearch") == true) {
                arguments?.getBoolean("fromSearch")
            }
            // Read here and consumed later by setupViews as the search filter.
            if (arguments?.containsKey("searchValue") == true) {
                searchQuery = arguments?.getString("searchValue")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // With arguments present but no rest_base, getString returns "". The "product" fallback
        // applies only when the fragment has no arguments at all.
        restBase = arguments?.getString("rest_base", "") ?: "product"

        binding.titleBar.setRightButton(AMSTitleBar.RightButton.SEARCH)

        try {
            // The heading defaults to "Blogs" unless a postTitle argument is passed.
            if ((arguments?.containsKey("postTitle") == true)) {
                title = arguments?.getString("postTitle")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        binding.titleBar.setTitleBarHeading(title!!)

        // A saved style wins over the theme. On first use, the theme's posts_view_style is read
        // and stored, so later launches reuse it.
        viewStyle = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
            .getString("blogViewType", "").toString()
        if (viewStyle.isEmpty()) {
            viewStyle = defaultData.theme?.app_settings?.post_settings?.posts_view_style!!
            requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
                .putString("blogViewType", viewStyle).apply()
        }

        setupViews()

        // The list icon acts only while in grid mode. It persists "list" and rebuilds the adapter
        // and decorations.
        binding.iconTwo.setOnClickListener {
            if (isGridLayout) {
                viewStyle = "list"
                requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
                    .putString("blogViewType", viewStyle).apply()
                setupViews()
            }
        }

        // The mirror case: the grid icon acts only in list mode, persists "grid" and rebuilds.
        binding.iconOne.setOnClickListener {
            if (!isGridLayout) {
                viewStyle = "grid"
                requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
                    .putString("blogViewType", viewStyle).apply()
                setupViews()
            }
        }

        // Pull-to-refresh triggers adapter.refresh(). The swipe indicator is cleared by the
        // load-state listener once the refresh ends in NotLoading or Error.
        binding.refreshLayout.setOnRefreshListener {
            observeLoadState(query = true)
        }

        observeLoadState(query = false)

        /**
         *  AMS Post List Ad Unit
         * */
        try {
            // The ad loads only when the monetization toggle is non-null and non-zero and the
            // first ad entry has a non-empty unit id. That entry's id and position go to loadAdMob
            // together with both ad views.
            val toggle: Int? = defaultData.theme?.app_monetization?.android?.blog_lists_page_toggle
            if (toggle != null && toggle != 0) {
                val adData: List<BlogListPageAd?>? = defaultData.theme?.app_monetization?.android?.blog_lists_page_ads
                if (adData != null && adData.isNotEmpty()) {
                    if (defaultData.theme?.app_monetization?.android?.blog_lists_page_ads?.get(0)?.ad_unit_id?.isNotEmpty() == true) {
                        val activity = requireActivity()
                        val adUnitID = adData[0]?.ad_unit_id
                        val position = adData[0]?.ad_position
                        loadAdMob(
                            activity,
                            binding.adView,
                            binding.adViewBottom,
                            adUnitID,
                            position,
                            {}
                        )
                    }
                }
            }
        } catch (ee: java.lang.Exception) {
            ee.printStackTrace()
        }
    }
}
