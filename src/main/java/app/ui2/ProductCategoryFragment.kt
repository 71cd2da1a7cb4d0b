/*
 * Shows a tree of product categories in a custom list view, filled either from a remote fetch
 * through the view model or from a stored child list when a parent instance of this screen opened
 * it. onViewCreated sets the title bar, starts one of two ad paths, subscribes to the category
 * result and keeps the cart badge in step with an activity-scoped detail view model. Tapping a
 * category with children serializes those children to shared preferences and opens a new instance
 * flagged to take its list from ApiData.getCategoryChildList. Tapping any other category opens a
 * product list with search, filter and sort arguments. Recursive helpers turn both data sources
 * into Page trees before they reach the list.
 */
package app.ui2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.createViewModelLazy
import app.api.ApiRepository
import app.ui.core.ApiResult
import app.binding.ProductCategoryBinding
import app.catalog.list.PostItem
import app.config.AppConfigHolder
import app.pagedetail.Page
import app.pagedetail.PageItemListener
import app.rating.AdLoader
import app.rating.clientId
import app.rating.getDefaultSortOrder
import app.rating.loadAdMob
import app.repository.BaseApiRepository
import app.ui.core.BaseFragment
import app.vallerel.viewmodel.ProductCategoryViewModel
import app.vallerel.viewmodel.ProductDetailViewModel
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.response.PageData
import app.vallerel.android.network.models.productCategory.Children
import app.vallerel.android.network.models.productCategory.ProductCategoryResponse
import app.vallerel.android.ui.activities.HomeActivity
import com.obvomex.baselibrary.custompages.AMSCustomCategoryListView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import fragments.ProductListFragment

class ProductCategoryFragment :
    BaseFragment<ProductCategoryViewModel, ProductCategoryBinding, BaseApiRepository>(),
    PageItemListener {

    // Shared with the activity so cart changes made elsewhere reach this page
    private val productDetailViewModel: ProductDetailViewModel by createViewModelLazy(
        ProductDetailViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        FragmentFactoryProvider(this)
    )

    /**
     * Builds the binding by hand. Both the category list and the progress bar must exist in the
     * inflated layout, but only the list and the root FrameLayout go into the binding.
     */
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ProductCategoryBinding {

        val fragment =
            inflater.inflate(R.layout.fragment_product_category, container, false)
        // Holds the ID of the view being looked up, so the exception names whichever view was
        // missing first. For example, if the list is found but the progress bar is not, it names
        // progressBar.
        var missingViewId = R.id.custAllPagesView
        val custAllPagesView =
            androidx.viewbinding.ViewBindings.findChildViewById<View>(fragment, R.id.custAllPagesView) as AMSCustomCategoryListView?
        if (custAllPagesView != null) {
            missingViewId = R.id.progressBar
            val progressBar = androidx.viewbinding.ViewBindings.findChildViewById<View>(fragment, R.id.progressBar) as ProgressBar?
            if (progressBar != null) {
                return ProductCategoryBinding(
                    fragment as FrameLayout, custAllPagesView
                )
            }
        }
        // Reached only when one of the lookups returned null. The resource name is resolved so the
        // error message is readable.
        val missingId = fragment.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun createRepository() = BaseApiRepository(
        remoteDataSource.buildApi()
    )

    override fun getViewModelClass(): Class<ProductCategoryViewModel> {
        return ProductCategoryViewModel::class.java
    }

    override fun setTitleBarAction(type: AMSTitleBar.LeftButton?) {
        setTitleBarFragment(type!!, this)
    }

    override fun setTitleBarMenu(menuItem: AMSTitleBar.RightButton) {
        when (menuItem) {
            // Only the cart button has an action, and it swaps in a new CartFragment. The other
            // right buttons are ignored.
            AMSTitleBar.RightButton.CART -> {
                val cartFragment = CartFragment()
                showInHomeActivity(cartFragment)
            }

            else -> {

            }
        }
    }

    override fun onInternetRestored() {

    }

    /**
     * Backing list for the category view, shared by the fetch observer and showCategories. Each
     * fill clears it first, so a repeated result replaces the entries instead of appending to
     * them.
     */
    private val categories = ArrayList<Page>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*Ads Calling*/
        val defaultData = ApiData.getDefaultData(requireContext())
        // Ads take one of two paths depending on implementation_version. Any non-empty value other
        // than "1" uses AdLoader here, and an empty value or "1" uses the direct AdMob block
        // further down. Because the two conditions are complementary, exactly one path runs.
        if (!defaultData.theme?.app_monetization?.implementation_version.isNullOrEmpty()) {
            if (defaultData.theme?.app_monetization?.implementation_version != "1") {
                val adLoader = AdLoader(requireActivity())
                adLoader.load(
                    requireActivity(),
                    defaultData,
                    "product_cat",
                    binding.categoryList.topAdView,
                    binding.categoryList.bottomAdView
                )
            }
        }

        // Sets the left title button only when "fromBottom" is present. If it is true, the button
        // is MENU or NONE depending on the activity's menu setting. If it is false, the button is
        // BACK. If the key is absent, the button stays as it is.
        arguments.let {
            try {
                if (it?.containsKey("fromBottom") == true) {
                    val fromBottom = it.getBoolean("fromBottom")
                    if (fromBottom) {

                        if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                            binding.categoryList.setLeftButton(AMSTitleBar.LeftButton.MENU)
                        } else {
                            binding.categoryList.setLeftButton(AMSTitleBar.LeftButton.NONE)
                        }
                    } else {
                        binding.categoryList.setLeftButton(AMSTitleBar.LeftButton.BACK)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Category taps from the list come back through the PageItemListener methods below, mainly
        // showChildCategories and showPage.
        binding.categoryList.setPageListener(this)

        try {
            val arg = arguments

            binding.categoryList.setTitleHeading(
                arg?.getString("category_title").toString()
            )

            // Chooses the data source. A child-list instance (opened from showChildCategories)
            // renders the stored list directly. Any other instance asks the view model to fetch
            // from category_url, and the result arrives through the observer below. If there are
            // no arguments, the !! throws, the catch logs it, and neither source runs.
            if (arg?.containsKey("is_category_child_list")!! && arg.getBoolean("is_category_child_list")) {
                showCategories(ApiData.getCategoryChildList(requireContext()))
            } else {
                viewModel.fetchCategories(arg.getString("category_url").toString())
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.categoryList.setRightButton(AMSTitleBar.RightButton.CART)
        viewModel.categories.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    categories.clear()
                    // Each element of the result is cast to ProductCategoryResponse. Its term_id
                    // becomes the Page url, and showPage later sends that url as the category
                    // query value. Its parent becomes the Page id.
                    for (i in (result.data as List<*>).indices) {
                        val model = (result.data as List<*>)[i] as ProductCategoryResponse
                        val pageItem = Page()
                        pageItem.title =
                            Html.fromHtml(model.name.toString(), Html.FROM_HTML_MODE_LEGACY)
                                .toString()
                        pageItem.url = model.term_id.toString()
                        pageItem.id = model.parent.toString()

                        // Every response item must carry a non-null children list; leaves are
                        // expected to have an empty list. That list is converted recursively into
                        // nested Pages.
                        val temp = model.children!!

                        val categoryItems: ArrayList<Page> = convertChildren(temp)
                        pageItem.children = categoryItems

                        categories.add(pageItem)
                    }
                    binding.categoryList.setCategoryList(categories)
                }

                is ApiResult.Error -> {

                }
            }
        }

        /*Ads Calling False condition*/
        if (defaultData.theme?.app_monetization?.implementation_version.isNullOrEmpty() ||
            defaultData.theme?.app_monetization?.implementation_version == "1"
        ) {
            // Direct AdMob path. It needs a non-null, non-zero page toggle, at least one
            // configured ad, and a non-empty ad unit ID on the first ad. Only that first ad is
            // used, for both the top and bottom slots. Any exception while reading the config is
            // logged and the ads are skipped.
            try {
                if (null != defaultData.theme?.app_monetization?.android?.product_categories_page_toggle && 0 != defaultData.theme?.app_monetization?.android?.product_categories_page_toggle) {
                    if (null != defaultData.theme?.app_monetization?.android?.product_categories_page_ads && 0 < defaultData.theme?.app_monetization?.android?.product_categories_page_ads?.size!!) {
                        if (!defaultData.theme?.app_monetization?.android?.product_categories_page_ads?.get(
                                0
                            )?.ad_unit_id.isNullOrEmpty()
                        ) {
                            val adItems =
                                defaultData.theme?.app_monetization?.android?.product_categories_page_ads!!.get(
                                    0
                                )!!

                            val adView = binding.categoryList.topAdView
                            val adViewBottom = binding.categoryList.bottomAdView

                            loadAdMob(
                                requireActivity(),
                                adView,
                                adViewBottom,
                                adItems.ad_unit_id,
                                adItems.ad_position,
                            ) {}
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /*Cart badge update*/

        val cartSize = ApiData.getCartProducts(requireContext()).size
        // Both branches push the same count to the activity badge; only this page's badge
        // visibility differs. A count of 0 is sent as "0" with the badge GONE, and a count of 3 is
        // sent as "3" with the badge VISIBLE.
        if (cartSize == 0) {
            binding.categoryList.setCartBadge(View.GONE, cartSize.toString())
            (activity as HomeActivity).updateCartBadge(cartSize.toString())
        } else {
            binding.categoryList.setCartBadge(View.VISIBLE, cartSize.toString())
            (activity as HomeActivity).updateCartBadge(cartSize.toString())
        }

        // The detail view model is scoped to the activity, so a true emission from any screen
        // sharing it refreshes this badge. The badge re-reads the cart from ApiData instead of
        // trusting a count passed with the event.
        productDetailViewModel.isFavorite.observe(viewLifecycleOwner) { success ->
            if (success) {
                val cartSize1 = ApiData.getCartProducts(requireContext()).size
                if (cartSize1 == 0) {
                    binding.categoryList.setCartBadge(View.GONE, cartSize1.toString())
                    (activity as HomeActivity).updateCartBadge(cartSize1.toString())
                } else {
                    binding.categoryList.setCartBadge(View.VISIBLE, cartSize1.toString())
                    (activity as HomeActivity).updateCartBadge(cartSize1.toString())
                }
            }
        }

    }

    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    override fun openPage(title: String?, url: String?, open: Boolean) {

    }

    override fun showPageItems(positionItem: PageData) {

    }

    override fun onPostItemSelected(positionItem: PostItem) {

    }

    override fun showTitle(title: String?) {

    }

    override fun showSubtitle(title: String?) {

    }

    override fun showChildCategories(model: Page?) {
        // Acts only when the tapped category has at least one child. Leaf taps that arrive here do
        // nothing.
        if (model!!.children != null && model.children?.isNotEmpty() == true) {
            // Makes sure the shared ApiData instance exists
            ApiData.getInstance()
            val childList = model.children as List<Page>
            val gson1 = Gson()
            // The children are serialized as JSON and stored under "category_child_list". The new
            // instance does not receive them through its Bundle; only the is_category_child_list
            // flag below tells it to read the stored list.
            val categoryChild = gson1.toJson(childList)

            val prefs: SharedPreferences =
                requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = prefs.edit()
            editor.putString("category_child_list", categoryChild)
            // apply() writes to disk in the background, but the in-memory preferences change at
            // once, so a read from the new fragment sees the list.
            editor.apply()

            val fragment = ProductCategoryFragment()
            val bundle = Bundle()
            val defaultData = AppConfigHolder.defaultData
            bundle.putString(
                "category_url",
                defaultData?.api_version_info?.api_ams_wc_get_all_categories?.apiUrl + "?category=",
            )
            bundle.putString("category_title", model.title)
            bundle.putBoolean("is_category_child_list", true)
            fragment.arguments = bundle
            showInHomeActivity(fragment)
        }

    }

    override fun showPage(model: Page?) {
        val productListFragment = ProductListFragment()

        val currentClientId = clientId
        // The settings give a default sort as a pair: the first value is the order-by field and
        // the second is the direction. Both are passed to the product list.
        val settingsData = getDefaultSortOrder(ApiData.getSettingsData(requireContext()))
        val orderBy = settingsData.first
        val order = settingsData.second

        val bundle = Bundle()
        bundle.putString("productListTitle", model?.title)
        val defaultData = AppConfigHolder.defaultData
        // The category id and title are appended as query parameters. For a Page with url "15" and
        // title "Shoes", the suffix is "?category=15&category_title=Shoes".
        bundle.putString(
            "product_url",
            defaultData?.api_version_info?.api_ams_wc_get_search_products?.getApiUrl() + "?category=" + model?.url + "&category_title=" + model?.title,
        )
        // The filter endpoint gets the same category id, so filters apply to the selected
        // category.
        bundle.putString(
            "filter_url",
            defaultData?.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.getApiUrl() + "?category=" + model?.url,
        )
        bundle.putString("order", order)
        bundle.putString("order_by", orderBy)
        bundle.putBoolean("is_sticky", true)

        productListFragment.arguments = bundle
        showInHomeActivity(productListFragment)
    }

    /**
     * Rebuilds the list from already-converted Pages instead of API responses. Each title is
     * passed through Html.fromHtml again, and the whole subtree is deep-copied into new Page
     * objects.
     */
    fun showCategories(children: List<Page>) {
        categories.clear()
        for (i in children.indices) {
            val model = children[i]
            val pageItem = Page()
            pageItem.title =
                Html.fromHtml(model.title ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
            pageItem.url = model.url.toString()
            pageItem.id = model.id.toString()
            // As on the API path, each Page must have a non-null children list, with an empty list
            // marking a leaf.
            val temp = model.children!!
            val categoryItems: ArrayList<Page> = copyCategoryItems(temp)
            pageItem.children = categoryItems
            categories.add(pageItem)
        }
        binding.categoryList.setCategoryList(categories)
    }

    companion object {
        /**
         * Recursive deep copy of a Page subtree. Recursion ends at nodes whose children list is
         * empty, and a node with null children stops the copy with an exception from the !!. For
         * example, a tree of depth 3 recurses three levels and returns fresh Pages at every level.
         */
        private fun copyCategoryItems(temp: List<Page>): ArrayList<Page> {
            val categoryItems = ArrayList<Page>()
            val n = temp.size
            for (j in 0 until n) {
                val currentChild = temp[j]

                val pageItem3 = Page()
                pageItem3.title = Html.fromHtml(currentChild.title.toString(), Html.FROM_HTML_MODE_LEGACY)
                    .toString()
                pageItem3.url = currentChild.url.toString()
                pageItem3.id = currentChild.id.toString()
                val temps = currentChild.children!!
                pageItem3.children = copyCategoryItems(temps)
                categoryItems.add(pageItem3)
            }
            return categoryItems
        }

        /**
         * Converts the API Children tree into Pages using the same mapping as the observer: name
         * becomes the decoded title, term_id becomes url, and parent becomes id. Recursion ends at
         * an empty children list.
         */
        private fun convertChildren(children: List<Children>): ArrayList<Page> {
            val items = ArrayList<Page>()
            val n = children.size
            for (j in 0 until n) {
                val child = children[j]
                val pageItem = Page()
                pageItem.title =
                    Html.fromHtml(child.name.toString(), Html.FROM_HTML_MODE_LEGACY).toString()
                pageItem.url = child.term_id.toString()
                pageItem.id = child.parent.toString()
                val temps = child.children!!
                pageItem.children = convertChildren(temps)
                items.add(pageItem)
            }
            return items
        }
    }
}
