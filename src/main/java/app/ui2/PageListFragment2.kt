/*
 * Displays a list of pages or categories and opens a post list for the entry the user picks. In
 * onViewCreated, the fragment reads its arguments, makes sure ApiData exists and reads its default
 * data, chooses how ads are loaded, and sets the title bar. It then requests either custom
 * categories or blog categories from the view model and observes the result. showPage uses
 * customApi and the argument fields saved earlier to decide which list fragment to open and what
 * bundle to give it. The back button removes this fragment.
 */
package app.ui2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import app.rating.AdLoader
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.ui.activities.HomeActivity
import app.ui.core.ApiUtils
import app.ui.core.BaseFragment
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import databinding.FragmentCategoryBinding
import app.pagedetail.Page
import app.pagedetail.PageListActions
import app.catalog.list.PostItem
import app.pagedetail.PageData
import app.api.ApiRepository
import app.repository.CartRepository2
import app.vallerel.viewmodel.CategoryViewModel
import app.vallerel.viewmodel.getBlogCategories
import app.vallerel.viewmodel.getCustomCategories

class PageListFragment2 : BaseFragment<CategoryViewModel, FragmentCategoryBinding, ApiUtils>(), PageListActions {
    companion object {
        const val INITIAL_INDEX = 0
    }

    lateinit var defaultData: DefaultData
    /**
     * Set from the "custom_api" argument, false when it is absent. It decides which endpoint
     * onViewCreated queries and which fragment showPage opens.
     */
    var customApi = false
    lateinit var adTopView: LinearLayout
    lateinit var adBottomView: LinearLayout

    /**
     * showPage acts on a tapped page only if an entry in this list has the same numeric url.
     */
    var categoryItems = ArrayList<Page>()
    /**
     * These argument values default to an empty string when they are absent; an empty restBase
     * adds no path segment to request URLs.
     */
    var restBase: String = ""
    var postType: String = ""
    var slug: String = ""
    var title: String = ""

    override fun showTitle(title: String?) {}
    override fun showSubtitle(subtitle: String?) {}
    override fun showPageItems(positionItem: PageData) {}
    override fun showHeader(positionItem: PostItem) {}
    override fun setTitleBarMenu(menuListener: AMSTitleBar.RightButton) {}
    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }
    override fun setTitleBarAction(action: AMSTitleBar.LeftButton) = setTitleBarFragment(action, this)
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCategoryBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        if (activity != null) {
            val dispatcher = activity.onBackPressedDispatcher
            // Because the fragment is the lifecycle owner, this callback is only active while the
            // fragment is at least started. The true flag enables it from the start.
            dispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Inside HomeActivity that activity removes this fragment; in any other
                    // activity the top back-stack entry is popped. Any exception is printed
                    // instead of being thrown.
                    try {
                        (if (requireActivity() is HomeActivity) (requireActivity() as HomeActivity).removeFragment(this@PageListFragment2) else requireActivity().supportFragmentManager.popBackStack())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }


    override fun createRepository(): ApiUtils =
        CartRepository2(remoteDataSource.buildApi())

    override fun getViewModelClass(): Class<CategoryViewModel> = CategoryViewModel::class.java

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays null when there are no arguments or no "id" key, so the custom request then gets
        // no id segment.
        var id: String? = null
        arguments?.let {
            restBase = it.getString("rest_base") ?: ""
            id = it.getString("id")
            postType = it.getString("post_type") ?: ""
            slug = it.getString("slug") ?: ""
            title = it.getString("title") ?: ""
            customApi = it.getBoolean("custom_api")
        }


       // Creates the shared ApiData instance if none exists, before the default data is read from
       // it.
       if (ApiData.getInstance() == null)
           ApiData.instance = ApiData()


       defaultData = ApiData.getDefaultData(requireContext())
        adTopView = getBinding().amsPageListView.topAdView
        adBottomView = getBinding().amsPageListView.bottomAdView

        requireActivity()
        // A non-empty implementation version other than "1" hands both ad containers to AdLoader
        // under "post_cat". A null or empty version, or "1", falls through to the page_lists
        // toggle below.
        val pageListsMonetization =
            defaultData.theme?.app_monetization?.implementation_version
        if (!pageListsMonetization.isNullOrEmpty() && pageListsMonetization != "1") {
            // Show Ads
            AdLoader(requireActivity())
                .load(requireActivity(), defaultData, "post_cat", adTopView, adBottomView)
        } else {
            val pageListToggle = defaultData.theme?.app_monetization?.android?.page_lists_toggle
            if (pageListToggle != null && pageListToggle.toInt() == 1) {
                val ad = defaultData.theme?.app_monetization?.android?.page_lists_ads?.get(0)

                // the page-list ad data is read here, but nothing is shown with it
                ad?.let { adData ->
                    val topAdView = getBinding().amsPageListView.topAdView
                    val bottomAdView = getBinding().amsPageListView.bottomAdView

                    requireActivity()
                    adData.ad_unit_id
                    adData.ad_position
                }
            }

        }

        getBinding().amsPageListView.setPageListener(this)

        try {
            getBinding().amsPageListView.setTitleHeading("Pages")
            // show the appropriate left-hand button based on how we're reached
            if (arguments!!.getBoolean("fromBottom")) {
                if ((requireActivity() as HomeActivity).isMenuEnabled) {
                    getBinding().amsPageListView.setLeftButton(
                        AMSTitleBar.LeftButton.MENU
                    )
                } else {
                    getBinding().amsPageListView.setLeftButton(
                        AMSTitleBar.LeftButton.NONE
                    )
                }
            }
            // This has its own try, so a failure reading postTitle keeps the "Pages" heading and
            // the left button that were already set.
            try {
                val isPostTitle = arguments!!.containsKey("postTitle")
                if (isPostTitle) {
                    val pagetitle = arguments!!.getString("postTitle")
                    if (pagetitle != null) {
                        getBinding().amsPageListView.setTitleHeading(pagetitle)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        if (customApi) {

            val pageId = id ?: ""
            // Example: restBase "news" and id "12" produce <custom posts apiUrl>/news/12. An empty
            // value drops its segment.
            val restBasePath = if (restBase.length > 0) "/$restBase" else ""
            val idPath = if (pageId.length > 0) "/$pageId" else ""

            viewModel.getCustomCategories(
                defaultData.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl!! + restBasePath + idPath
            )

            // Observing with viewLifecycleOwner ties the observer to the view, so a recreated view
            // does not stack extra observers.
            viewModel.customPages.observe(
                viewLifecycleOwner,
                CustomPagesObserver(this)
            )
        } else {

            val restBasePath = if (restBase.length > 0) "/$restBase" else ""
            // Only restBase is appended on this path; the id argument is not used.
            viewModel.getBlogCategories(defaultData.api_version_info?.api_ams_wc_get_all_blog_categories?.getApiUrl()!! + restBasePath)
            viewModel.blogCategories.observe(
                viewLifecycleOwner,
                BlogCategoriesObserver(this)
            )
        }
    }

    override fun showPage(page: Page?) {
        // A null page throws here, so callers must pass a page.
        page!!
        val pageId = page.url
        // The match compares url values as integers, so "07" matches "7". A url that is not
        // numeric on either side throws NumberFormatException. The filtered list is only checked
        // for emptiness.
        val items: ArrayList<Page> = ArrayList(categoryItems.filter { item -> item.url?.let { it.toInt() == page.url!!.toInt() } ?: false })
        if (!items.isEmpty()) {
            if (customApi) {
                val categoriesFragment = BlogListFragment()
                val bundle = Bundle()
                // Example: postType "book", slug "genre", page url "5" and title "Books" produce
                // <custom posts apiUrl>/book?genre=5&taxonomy_title=Books.
                bundle.putString("url", defaultData.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl + "/" + postType + "?" + slug + "=" + pageId + "&taxonomy_title=" + title)
                categoriesFragment.setArguments(bundle)
                showInHomeActivity(categoriesFragment)
            } else {

            // Without the custom API, the page's url is passed as the category id and its title as
            // the heading.
            val categoriesFragment = BlogListFragment3()
            val bundle = Bundle()
            bundle.putString("categories", pageId)
            bundle.putString("category_title", page.title)
            categoriesFragment.setArguments(bundle)
            showInHomeActivity(categoriesFragment)
        }
        }
    }


    override fun openPage(
        pageLink: String?,
        screenTitle: String?,
        showTitle: Boolean
    ) {
    }
}
