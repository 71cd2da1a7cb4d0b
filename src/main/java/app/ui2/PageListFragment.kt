/*
 * Shows a list of pages, taken either from a JSON list saved in shared preferences under
 * "more_pages" (when the "open_more_pages" argument is true) or from the network through the view
 * model's paged uiState. onViewCreated runs the setup in order: it loads DefaultData, sets up ads
 * according to the monetization implementation_version, sets the title bar from the arguments,
 * then picks one of the two sources. Both sources add PagesDataItem entries to the pages list.
 * onItemClick looks up the tapped page by id in that list and opens either a web view or a detail
 * fragment. loadPages reads its API URL from defaultData, so it must run only after onViewCreated
 * has set it.
 */
package app.ui2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.compose.collectAsLazyPagingItems
import app.api.ApiRepository
import listeners.PagesListener
import app.pagedetail.Page
import app.pagedetail.PageEventListener
import app.pagedetail.TimeoutContent
import app.rating.AdLoader
import app.rating.isNetworkAvailable
import app.repository.PageListRepository
import app.ui.core.BaseFragment
import app.binding.FragmentPageListBinding
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.ApiDataGetMorePagesDataTypeClosure
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.pagesData.PagesData
import app.vallerel.android.network.models.pagesData.PagesDataItem
import app.vallerel.android.network.models.pagesData.Title
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.viewmodel.PagesViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import kotlinx.coroutines.launch

class PageListFragment : BaseFragment<PagesViewModel, FragmentPageListBinding, PageListRepository>(), PageEventListener,
    PagesListener {
    /**
     * Lookup table for onItemClick, filled from saved more_pages entries and from each
     * onPagesLoaded batch; it is never cleared here, and onItemClick uses the first entry whose id
     * matches.
     */
    val pages = ArrayList<PagesDataItem>()
    private lateinit var adTopView: LinearLayout
    private lateinit var adBottomView: LinearLayout
    /**
     * Assigned in onViewCreated; loadPages and onItemClick both read it, so neither may run before
     * the view is created.
     */
    private lateinit var defaultData: DefaultData
    /**
     * Comes from the "searchValue" argument; an empty value means no search filter is sent.
     */
    private var searchQuery: String = ""

    override fun getViewModelClass(): Class<PagesViewModel> = PagesViewModel::class.java

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPageListBinding {
        return FragmentPageListBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): PageListRepository =
        PageListRepository(remoteDataSource.buildApi())

    override fun getApplicationInstance(): Application = requireActivity().application

    override fun setupAdContent() {
        val pageListView = binding.amsPageListView
        val composeView = pageListView.statusView
        val timeoutContent = TimeoutContent(pageListView)
        composeView.setContent {
            timeoutContent()
        }
    }

    /**
     * Load pages data
     */
    fun loadPages() {
        // When offline, no request is made: the spinner is hidden and the no-internet state is
        // shown instead.
        val isConnected = isNetworkAvailable(requireContext())

        if (isConnected) {
            // The listener is set before collecting starts, so the view model can call back into
            // this fragment while pages load.
            this.viewModel.listener = this
            // The !! throws a NullPointerException if the default data has no api_ams_wc_get_pages
            // entry.
            this.viewModel.query = defaultData.api_version_info?.api_ams_wc_get_pages?.getApiUrl()!!

            // The filters are rebuilt on each call, so an empty query leaves out the "search" key.
            // For example, searchQuery "about" gives {"search": "about"}.
            val filters = HashMap<String, Any>()

            if (searchQuery.isNotEmpty()) {
                filters["search"] = searchQuery
            }

            viewModel.filters = filters
            // Collection runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                AllPagesCollector(this@PageListFragment).collect()

            }
        } else {
            binding.progressBar.visibility = View.GONE
            binding.amsPageListView.showNoInternet()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /*
         * Handle on back press
         * */
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).removeFragment(this@PageListFragment)
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The ApiData singleton is created lazily before default data is read from it.
        if (ApiData.instance == null) ApiData.instance = ApiData()
        defaultData = ApiData.getDefaultData(requireContext())
        adTopView = binding.amsPageListView.topAdView
        adBottomView = binding.amsPageListView.bottomAdView

        requireActivity()
        // An empty, null or "1" implementation_version uses the inline page_lists toggle path. Any
        // other value hands the "page_list" placement and both ad containers to AdLoader.
        if (defaultData.theme?.app_monetization?.implementation_version.isNullOrEmpty() || defaultData.theme?.app_monetization?.implementation_version == "1") {
            // Page list ads toggle
            if (defaultData.theme?.app_monetization?.android?.page_lists_toggle?.toInt() == 1) {
                val ad = defaultData.theme?.app_monetization?.android?.page_lists_ads?.firstOrNull()
                if (ad != null) {
                    // The ad details are read, but no banner is loaded here
                    val topAdView = binding.amsPageListView.topAdView
                    val bottomAdView = binding.amsPageListView.bottomAdView
                    requireActivity()
                    ad.ad_unit_id
                    ad.ad_position
                }
            }
        } else {
            AdLoader(requireActivity()).load(
                requireActivity(),
                defaultData,
                "page_list",
                adTopView,
                adBottomView
            )
        }

        val mArgument: Bundle? = getArguments()
        // Missing arguments or a missing key both give "".
        searchQuery = mArgument?.getString("searchValue", "") ?: ""
        try {
            binding.amsPageListView.setTitleHeading("Pages")
            // With no arguments, the !! throws and the outer catch skips the rest of the title bar
            // setup; the "Pages" heading is already set by then.
            if (mArgument!!.getBoolean("fromBottom")) {
                // Outside HomeActivity this cast throws, and the outer catch swallows the error.
                if ((requireActivity() as HomeActivity).isMenuEnabled) {
                    binding.amsPageListView.setLeftButton(AMSTitleBar.LeftButton.MENU)
                } else {
                    binding.amsPageListView.setLeftButton(AMSTitleBar.LeftButton.NONE)
                }
            }
            try {
                // A "postTitle" argument replaces the default "Pages" heading; its own try keeps a
                // failure here from skipping nothing else.
                if (mArgument.containsKey("postTitle")) {
                    val title = mArgument.getString("postTitle")
                    title?.let { title_title ->
                        binding.amsPageListView.setTitleHeading(title_title)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.amsPageListView.setPageListener(this)

        // Show the pages saved under more_pages
        if (mArgument != null && mArgument.getBoolean("open_more_pages")) {
            if (ApiData.instance == null) ApiData.instance = ApiData()
            ApiData.instance!!
            val more_pages =
                requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                    .getString("more_pages", "").toString()
            val gson = Gson()
            var page_Data: ArrayList<Value> = ArrayList()
            if (more_pages.isNotEmpty()) {
                // Gson parses the stored JSON into ArrayList<Value>, using the type supplied by
                // ApiDataGetMorePagesDataTypeClosure.
                page_Data = gson.fromJson(
                    more_pages, ApiDataGetMorePagesDataTypeClosure().type
                )
            }
            if (page_Data.isNotEmpty()) {
                val ams_Pages = ArrayList<Page>()
                for (i in page_Data.indices) {
                    val pager = Page()
                    // Page.url carries the numeric page id and Page.id carries the parent, and
                    // onItemClick relies on url being the id. For example, Value id 42 with parent
                    // 0 gives url "42" and id "0".
                    pager.title = page_Data[i].title.rendered
                    pager.url = page_Data[i].id.toString()
                    pager.id = page_Data[i].parent.toString()
                    ams_Pages.add(pager)
                    // A parallel PagesDataItem keeps the link and title that onItemClick needs for
                    // the same id.
                    pages.add(
                        PagesDataItem(
                            title = page_Data[i].title.rendered.let { it1 -> Title(it1) },
                            id = page_Data[i].id?.toInt(),
                            parent = page_Data[i].parent?.toInt(),
                            link = page_Data[i].link
                        )
                    )
                }
                binding.amsPageListView.showPages(ams_Pages)
            }
        } else {
            // Network path: observe pagesData, compose the paged list into custAllPageView, then
            // start loading.
            viewModel.pagesData.observe(viewLifecycleOwner, PagesObserver(this))

            /*
           * Get all pages**/
            binding.custAllPageView.setContent {
                binding.amsPageListView.PagedPages(viewModel.uiState.collectAsLazyPagingItems())
            }

            loadPages()
        }
    }

    /**
     * The tapped page is matched by parsing url as an Int; a non-numeric url throws. If no entry
     * in pages matches, nothing opens.
     */
    override fun onItemClick(positionItem: Page) {
        val id = positionItem.url
        val pagerData: List<PagesDataItem> = pages.filter {
            it.id == positionItem.url!!.toInt()
        }

        if (pagerData.isNotEmpty()) {

            var fragment: Fragment? = null
            val bundle = Bundle()
            // When enable_web_view_interface_bool is 1, CustomWebFragment opens the page link.
            // Otherwise PostDetailFragment gets the pageId and title. The !! throws if the setting
            // is absent.
            if (defaultData.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool?.toInt()!! == 1) {
                fragment = CustomWebFragment()
                bundle.putString("url", pagerData[0].link)
            } else {
                fragment = PostDetailFragment()
                bundle.putString("pageId", id)
                bundle.putString("pageTitle", pagerData[0].title?.rendered)
            }
            fragment.arguments = bundle
            (requireActivity() as HomeActivity).showFragment(fragment, true)
        }
    }

    override fun onSubItemClick(positionItem: Page) {
        TODO("Not yet implemented")
    }

    /**
     * Recomposes the paged list and reloads, using the current searchQuery.
     */
    override fun onClose() {
        binding.custAllPageView.setContent {
            binding.amsPageListView.PagedPages(viewModel.uiState.collectAsLazyPagingItems())
        }

        loadPages()
    }

    override fun onRetry() {
        binding.progressBar.visibility = View.GONE

    }

    override fun onTitleBarAction(buttonType: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).onTitleBarButtonClick(buttonType, this)
    }

    override fun onBackPressed() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Appends each loaded batch so that pages from the network path can be resolved in
     * onItemClick.
     */
    override fun onPagesLoaded(pageData: PagesData): Unit {
        pages.addAll(pageData)
    }

    override fun onNetworkError() {
        binding.amsPageListView.showNoInternet()
    }

}
