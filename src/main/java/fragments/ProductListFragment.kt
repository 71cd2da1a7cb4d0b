/*
 * Shows a paged product list under a title bar, with filter and sort controls and in-place cart
 * quantity edits. onViewCreated reads the stored default data and settings to pick title-bar
 * buttons, a stock filter, rating display and the starting order and orderby in queryParams, then
 * hands those query parameters to the fragment's own view model. Filter results, filter selections
 * and sort choices arrive as LiveData on productListViewModel, and each selection or sort rebuilds
 * the Compose list through refreshContent. Products passed to appendProducts collect in
 * loadedProducts, which updateCartQuantity and openProductDetail search by item key.
 * showSortDialog fills sortKeyMap from display name to orderby key, and onSortSelected reads that
 * map, so a sort only resolves after the dialog has been built.
 */
package fragments

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.viewbinding.ViewBindings
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.cart.CartProductItem
import app.vallerel.android.network.models.filterSort.FilterResponse
import app.vallerel.android.network.models.settings.SettingsDataItem
import app.vallerel.android.ui.activities.HomeActivity
import app.ui.core.BaseFragment
import app.binding.ProductListBinding
import app.config.AppConfigHolder
import com.obvomex.baselibrary.custompost.AMSProductListComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import titlebar.TitleBarListener
import listing.ListingState
import app.catalog.list.PostItem
import app.catalog.list.PostItemCallbacks
import app.catalog.list.PostListEmptySingletons
import app.catalog.list.ProductListCountContent
import app.ui.core.ApiResult
import app.api.ApiRepository
import app.repository.ProductListRepository
import app.pagemenu.model.OptionNode
import app.pagemenu.model.SortBottomSheet
import app.pagemenu.model.SortOptions
import app.pagemenu.model.SortSelectionListener
import app.pagemenu.model.AMSValueList
import toast.ToastUtils
import app.rating.getDefaultSortOrder
import app.rating.getDisplayPrices
import app.rating.formatPriceWithSettings
import app.rating.shouldRefreshProducts
import app.ui2.CartEmptyObserver
import app.ui2.CartFragment
import app.ui2.FragmentCreationExtrasProvider
import app.ui2.FragmentCreationExtrasProviderB
import app.ui2.FragmentCreationExtrasProviderC
import app.ui2.FragmentViewModelFactoryProvider
import app.ui2.FragmentViewModelFactoryProviderB
import app.ui2.FragmentViewModelFactoryProviderC
import app.ui2.FragmentViewModelStoreProvider
import app.ui2.FragmentViewModelStoreProviderB
import app.ui2.FragmentViewModelStoreProviderC
import app.ui2.PairValueObserver
import app.ui2.ProductDetailsFragment
import app.ui2.ProductFilterFragment
import app.ui2.ProfileFragment
import app.ui2.SearchFragment
import app.ui2.CustomWebFragment
import app.vallerel.viewmodel.CouponViewModel
import app.vallerel.viewmodel.ProductListViewModel
import app.vallerel.viewmodel.ProductListViewModel2
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements the listing, sort-selection, title-bar and post-item callback interfaces, so the view
 * model, the list view, the sort sheet and the title bar can all call back into this one fragment.
 */
class ProductListFragment :
    BaseFragment<ProductListViewModel2, ProductListBinding, ProductListRepository>(),
    ListingState,
    SortSelectionListener,
    TitleBarListener, PostItemCallbacks {

    /**
     * Obtained through the B store, extras and factory providers. Its onProductLoaded LiveData is
     * observed after each cart quantity change.
     */
    private val cartViewModel: CouponViewModel by createViewModelLazy(
        CouponViewModel::class,
        FragmentViewModelStoreProviderB(this),
        FragmentCreationExtrasProviderB(this),
        FragmentViewModelFactoryProviderB(this)
    )

    /**
     * Holds the filter lists, filterOptions, filterSelection and onSortObserve that this fragment
     * both observes and writes.
     */
    val productListViewModel: ProductListViewModel by createViewModelLazy(
        ProductListViewModel::class,
        FragmentViewModelStoreProvider(this),
        FragmentCreationExtrasProvider(this),
        FragmentViewModelFactoryProvider(this)
    )

    /**
     * Uses the C providers. Its updateCartBadge LiveData is set after every cart change and is
     * observed to force a product refresh.
     */
    private val settingsViewModel: CouponViewModel by createViewModelLazy(
        CouponViewModel::class,
        FragmentViewModelStoreProviderC(this),
        FragmentCreationExtrasProviderC(this),
        FragmentViewModelFactoryProviderC(this)
    )
    /**
     * Maps sort display names to orderby keys, or to the marker "priceAsc". showSortDialog
     * replaces it with a new map each time. Before that it is empty, so
     * sortKeyMap[name].toString() yields the text "null" and the sort falls to "desc".
     */
    private var sortKeyMap = HashMap<String, String>()
    /**
     * Request parameters for the listing: limit, order, orderby and optionally stock_status. The
     * sort observer writes order and orderby here before it re-renders.
     */
    val queryParams = HashMap<String, Any>()
    /**
     * Set when the product search setting equals 1, and recomputed on every right-button click to
     * choose the search mode.
     */
    var showSearch = false

    /**
     * A single SortOptions instance whose values are replaced each time the sort dialog opens.
     */
    private val filterSortState = SortOptions()

    /**
     * Products reported so far, matched to PostItem keys by comparing id.toString(). It is cleared
     * whenever content is rebuilt with filterCheck true. Duplicates are not removed.
     */
    private val loadedProducts = ArrayList<Value>()

    override fun getViewModelClass(): Class<ProductListViewModel2> {
        return ProductListViewModel2::class.java
    }

    /**
     * Builds the repository on the API service created by remoteDataSource.
     */
    override fun createRepository(): ProductListRepository {
        val apiService = remoteDataSource.buildApi()
        return ProductListRepository(apiService)
    }

    /**
     * Inflates the layout and looks up the four required children in a fixed order. missingId
     * always holds the id of the next view to check, so the exception names the first one absent.
     * For example, if the compose views exist but progress_bar does not, the message carries the
     * resource name of R.id.progress_bar.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProductListBinding {
        val view =
            inflater.inflate(R.layout.fragment_product_list_compose, container, false)

        // Id of the first child view that could not be found
        var missingId = R.id.ams_product_list_compose_view
        val amsProductListComposeView =
            ViewBindings.findChildViewById<AMSProductListComposeView>(view, R.id.ams_product_list_compose_view)
        if (amsProductListComposeView != null) {
            missingId = R.id.cv_product_list
            val cvProductList = ViewBindings.findChildViewById<ComposeView>(view, R.id.cv_product_list)
            if (cvProductList != null) {
                missingId = R.id.progress_bar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
                if (progressBar != null) {
                    missingId = R.id.title_bar_posts
                    val titleBarPosts = ViewBindings.findChildViewById<AMSTitleBar>(view, R.id.title_bar_posts)
                    if (titleBarPosts != null) {
                        // The cast requires the layout root to be a RelativeLayout; any other root
                        // type throws ClassCastException here.
                        return ProductListBinding(
                            view as RelativeLayout,
                            amsProductListComposeView,
                            cvProductList,
                            progressBar,
                            titleBarPosts
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModel().apply {
            preferenceManager = ApiData.getDefaultData(requireContext())
            // Registers this fragment as the view model's refresh listener, so the ListingState
            // callbacks below receive load results.
            this.onPageRefresh = this@ProductListFragment
        }
        arguments?.let { bundle ->
            try {
                // The left button is changed only when "fromBottom" is true: MENU if the host
                // activity has its menu enabled, otherwise NONE. Any exception, such as a host
                // that is not HomeActivity, is printed and ignored.
                if (bundle.containsKey("fromBottom") && bundle.getBoolean("fromBottom")) {
                    val homeActivity = requireActivity() as HomeActivity
                    val menuEnabled = homeActivity.isMenuEnabled()
                    val titleBar = getBinding().titleBarPosts
                    if (menuEnabled) {
                        titleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
                    } else {
                        titleBar.setLeftButton(AMSTitleBar.LeftButton.NONE)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        val settingsData = ApiData.getDefaultData(requireContext())
        val buttonTypes: MutableList<AMSTitleBar.RightButton> = ArrayList()
        // When product settings are absent, setRightButton is never called and the title bar keeps
        // its default right buttons.
        val productSettings = settingsData.theme?.app_settings?.product_settings
        if (productSettings != null) {
            if (productSettings.show_product_search_bool != null) {
                if (productSettings.show_product_search_bool == 1) {
                    showSearch = true
                    buttonTypes.add(AMSTitleBar.RightButton.SEARCH)
                }
            }
            val disableLoginSignupModule =
                settingsData.theme?.app_settings?.general_settings?.disable_login_signup_module == 1
            // The cart button is added only when the login/signup module is not disabled and the
            // service value is neither 2 nor 4.
            if (!disableLoginSignupModule && settingsData.service != 4 && settingsData.service != 2) {
                buttonTypes.add(AMSTitleBar.RightButton.CART)
            }
            getBinding().titleBarPosts.setRightButton(buttonTypes)
        }
        try {
            val list = ApiData.getSettingsData(requireContext())
            if (list != null) {
                val reviewEnableList: MutableList<SettingsDataItem> = ArrayList()
                // Each scan keeps every entry with the given id, but only the first match of each
                // list is read below.
                for (settingsData1 in list) {
                    if (settingsData1.id == "woocommerce_enable_review_rating") {
                        reviewEnableList.add(settingsData1)
                    }
                }
                val hideOutOfStockList: MutableList<SettingsDataItem> = ArrayList()
                for (settingsData1 in list) {
                    if (settingsData1.id == "woocommerce_hide_out_of_stock_items") {
                        hideOutOfStockList.add(settingsData1)
                    }
                }
                if (hideOutOfStockList.isNotEmpty()) {
                    if (hideOutOfStockList[0].value == "yes") {
                        // When the store hides out-of-stock items ("yes"), the listing asks only
                        // for in-stock products.
                        queryParams["stock_status"] = "instock"
                    }
                }
                if (reviewEnableList.isNotEmpty()) {
                    if (reviewEnableList[0].value == "yes") {
                        getViewModel().showRating = true
                    }
                }
            }

            val titleBar = getBinding().titleBarPosts
            titleBar.setTitleBarListener(this)
            getViewModel().apply {
                // If "product_url" is missing, toString on the null result stores the text "null".
                // baseUrl stays fixed, while curatedUrl is rebuilt from it whenever a filter
                // changes.
                baseUrl = arguments?.getString("product_url").toString()
                curatedUrl = arguments?.getString("product_url").toString()
            }
            getBinding().titleBarPosts.setTitleBarHeading(
                arguments?.getString(
                    "productListTitle"
                ).toString()
            )

            getViewModel().getFiltersThroughApi(arguments?.getString("filter_url").toString())

            // The returned pair is used as (orderby, order): first fills orderby and second fills
            // order, each only when the matching argument is missing.
            val defaultSortBy = getDefaultSortOrder(
                ApiData.getSettingsData(requireContext())
            )
            val order = arguments?.getString("order") ?: defaultSortBy.second

            queryParams["order"] = order

            val orderByBool = arguments?.containsKey("order_by")
            // orderby is written only when the "order_by" key exists. If it does not, the request
            // carries order without orderby.
            if (orderByBool!!) {
                val orderby = arguments?.getString("order_by") ?: defaultSortBy.first
                queryParams["orderby"] = orderby
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Set outside the try block, so the page size of 20 is present even if reading settings
        // threw partway through.
        queryParams["limit"] = 20
        getViewModel().queryParams = queryParams

        // On success the raw responses and their mapped nodes are appended to the shared lists, so
        // repeated successes accumulate, while filterOptions is replaced. Errors leave everything
        // unchanged.
        getViewModel().filterResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    productListViewModel.filterResponses.addAll(result.data as Collection<FilterResponse>)
                    productListViewModel.filters.addAll(
                        mapFilterResponses(result.data as MutableList<FilterResponse>)
                    )
                    productListViewModel.filterOptions.value =
                        mapFilterResponses(result.data)
                }

                is ApiResult.Error -> {

                }
            }
        }
        // first is a query suffix appended to baseUrl, and an empty suffix resets curatedUrl to
        // baseUrl. For example, base "B" with suffix "S" gives "BS". The list is rebuilt before
        // filterOptions takes second.
        productListViewModel.filterSelection.observe(viewLifecycleOwner) { pair ->
            if (pair.first == "") {
                getViewModel().curatedUrl = getViewModel().baseUrl
            } else
                getViewModel().curatedUrl = getViewModel().baseUrl + pair.first
            refreshContent(true)
            productListViewModel.filterOptions.value = pair.second
        }
        // The triple is read as (order, orderby, flag), the same shape onSortSelected builds.
        // Writing both keys and rebuilding with filterCheck true reloads the list from its start.
        productListViewModel.onSortObserve.observe(viewLifecycleOwner) { triple ->
            queryParams["order"] = triple.first
            queryParams["orderby"] = triple.second
            refreshContent(true)
        }
        getBinding().postsListComposeView.setListener(this)
        // The first render passes false, so loadedProducts is not cleared and no explicit paging
        // refresh is requested.
        refreshContent(false)
        // The empty observer keeps the add-to-cart LiveData observed without reacting to its
        // values.
        getViewModel().addProductToCartObserve.observe(
            viewLifecycleOwner,
            Observer { })

        // Reloads only when a badge update arrives while the shared shouldRefreshProducts flag is
        // set. The list's inner content is blanked first, and the flag is cleared so later badge
        // updates do not reload again.
        settingsViewModel.updateCartBadge.observe(viewLifecycleOwner) {
            if (it && shouldRefreshProducts) {
                getBinding().postsListComposeView.composeView?.setContent(
                    PostListEmptySingletons.emptyContent
                )
                refreshContent(true)
                shouldRefreshProducts = false
            }
        }
    }

    /**
     * Replaces the whole content of cvProductList, so each call recomposes ProductListContent with
     * the given filterCheck.
     */
    private fun refreshContent(filterCheck: Boolean) = getBinding().cvProductList.setContent {
        ProductListContent(
            filterCheck = filterCheck
        )
    }


    override fun onCartItemsUpdated(cartItems: List<PostItem>) {}


    /**
     * A null batch counts as empty, and batches append in arrival order.
     */
    override fun appendProducts(products: List<Value>?) {
        loadedProducts.addAll(products ?: emptyList())
    }

    /**
     * Finds the product by comparing its id text with the item key, then locates it in the stored
     * cart by id. Quantity 0 removes the cart entry at that index. A nonzero quantity updates an
     * existing entry or builds a new cart item, and the badges are updated afterwards.
     */
    override fun updateCartQuantity(item: PostItem, quantity: Int) {
        val products = loadedProducts.filter { it.id.toString() == item.key }
        val product = products[0]

        val cart = ApiData.getCartProducts(requireContext())

        val index = cart.indexOfFirst { it.value?.id == product.id }
        if (quantity == 0) {
            ApiData.removeCartProduct(index, requireContext())
        } else {
            if (index >= 0) {
                ApiData
                    .updateCartQuantity(requireContext(), product.id, quantity.toString())
            } else {
                val newCartItem = CartProductItem()

                val preferenceManager = ApiData.getDefaultData(requireContext())

                val settingsData = ApiData.getSettingsData(requireContext())

                // The pair is used as (old price, current price), and each is formatted with the
                // store settings and the HTML-decoded currency symbol.
                val discountBadge: Pair<String, String> =
                    getDisplayPrices(product, preferenceManager)
                newCartItem.name = product.name.toString()
                newCartItem.oldPrice =
                    formatPriceWithSettings(
                        discountBadge.first, settingsData!!,
                        Html.fromHtml(preferenceManager.currency_symbol ?: "", 63).toString()
                    )
                newCartItem.price =
                    formatPriceWithSettings(
                        discountBadge.second, settingsData,
                        Html.fromHtml(preferenceManager.currency_symbol ?: "", 63).toString()
                    )
                newCartItem.quantity = quantity.toString()
                // Uses the medium URL of the first image, or an empty string when the product has
                // no images or that URL is null.
                if (product.images?.isNotEmpty() == true) {
                    val imgUrl = product.images?.get(0)?.medium ?: ""
                    newCartItem.imageUrl = imgUrl
                } else {
                    newCartItem.imageUrl = ""
                }
                newCartItem.id = product.id
                newCartItem.points = 0
                newCartItem.stockStatus = product.stock_status
                newCartItem.value = product

                newCartItem.onSale = product.on_sale
                newCartItem.originalProduct = product

                ApiData.addCartProduct(requireContext(), newCartItem)
            }
        }
        // The observer receives the cart list as read before this change. Setting updateCartBadge
        // then also triggers the refresh observer in onViewCreated when shouldRefreshProducts is
        // set.
        cartViewModel.onProductLoaded.observe(viewLifecycleOwner, CartEmptyObserver(cart, this))
        settingsViewModel.updateCartBadge.value = true

        // With an empty cart the title-bar badge is hidden and the activity badge is left as it
        // was. Otherwise both show the item count.
        val size = ApiData.getCartProducts(requireContext()).size
        if (size == 0)
            getBinding().titleBarPosts.setCartBadge(
                View.GONE, size.toString()
            )
        else {
            getBinding().titleBarPosts.setCartBadge(
                View.VISIBLE, size.toString()
            )
            (activity as HomeActivity).updateCartBadge(size.toString())
        }
    }

    /**
     * Always hides the spinner. Only a successful load that produced no products replaces the list
     * with the empty-list view; a failed load leaves the content unchanged.
     */
    override fun onLoadFinished(success: Boolean) {
        getBinding().progressBar.visibility = View.GONE
        if (success && loadedProducts.isEmpty()) {
            getBinding().cvProductList.setContent {
                getBinding().postsListComposeView.composeView?.setContent(
                    PostListEmptySingletons.emptyContent
                )
                getBinding().postsListComposeView.EmptyListView()
            }
        }
    }

    /**
     * Chooses the destination from the web-view setting. When the setting is null, or when it is
     * not 1 or the permalink is empty, the product is recorded as recently viewed and native
     * details open with its id. When it is 1 and a permalink exists, the permalink opens in a web
     * page and no recently-viewed entry is added.
     */
    override fun openProductDetail(post: PostItem) {
        val products = loadedProducts.filter { it.id.toString() == post.key }
        val product = products[0]
        val productId = post.key?.toInt()!!

        val preferenceManager = ApiData.getDefaultData(requireContext())
        val webViewInterface =
            preferenceManager.theme?.app_settings?.product_settings?.enable_web_view_interface_bool

        if (webViewInterface == null) {

            ApiData.getInstance().addRecentlyViewedProduct(requireContext(), product, "")
            val bundle = Bundle()
            bundle.putInt("product_id", productId)
            val fragment = ProductDetailsFragment()
            fragment.arguments = bundle
            showInHomeActivity(fragment)


        } else {
            val preferenceManager = ApiData.getDefaultData(requireContext())
            val webViewInterface =
                preferenceManager.theme?.app_settings?.product_settings?.enable_web_view_interface_bool
            if (webViewInterface != null) {
                if (webViewInterface.toInt() == 1 &&
                    !product.permalink.isNullOrEmpty()
                ) {

                    val customWebFragment = CustomWebFragment()
                    val bundle = Bundle()
                    bundle.putString("url", product.permalink)
                    customWebFragment.arguments = bundle
                    showInHomeActivity(
                        customWebFragment
                    )
                } else {
                    ApiData.getInstance().addRecentlyViewedProduct(requireContext(), product, "")
                    val bundle = Bundle()
                    bundle.putInt("product_id", productId)
                    val fragment = ProductDetailsFragment()
                    fragment.arguments = bundle
                    showInHomeActivity(fragment)
                }
            }

        }

    }

    /**
     * Builds one OptionNode per filter response, with key taken from the response label and label
     * from its id. Its children get key from each value's label and label from its term_id text.
     * If an exception occurs, the nodes built so far are returned.
     */
    private fun mapFilterResponses(filterResponses: MutableList<FilterResponse>): MutableList<Any?> {
        val modelList = ArrayList<Any?>()
        try {
            for (filterResponse in filterResponses) {
                val rootNode = OptionNode().apply {
                    this.key = filterResponse.label
                    this.label = filterResponse.id
                }

                val childNodes = ArrayList<OptionNode>()
                for (value in filterResponse.values) {
                    val childNode = OptionNode().apply {
                        this.label = value.term_id.toString()
                        this.key = value.label
                    }
                    childNodes.add(childNode)
                }

                rootNode.children = childNodes
                modelList.add(rootNode)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return modelList
    }

    /**
     * Only the "priceAsc" marker becomes orderby "price" with order "asc". Every other key keeps
     * its value and sorts "desc", so "price" from the price-desc option gives price descending.
     * The new triple is posted to onSortObserve, whose observer reloads the list.
     */
    override fun onSortSelected(name: String) {
        var orderby = sortKeyMap[name].toString()
        val order: String
        if (orderby == "priceAsc") {
            orderby = "price"
            order = "asc"
        } else {
            order = "desc"
        }
        val sort = Triple(order, orderby, true)
        productListViewModel.onSortObserve.value = sort
    }

    /**
     * Builds sort choices from the first settings entry with id
     * woocommerce_default_catalog_orderby, then stops scanning. Each non-empty option adds a sheet
     * row and a sortKeyMap entry.
     */
    override fun showSortDialog() {
        val data = ApiData.getSettingsData(requireContext())

        val orderby = AtomicReference<String?>()
        orderby.set("")
        val order = AtomicReference<String?>()
        order.set("")
        sortKeyMap = HashMap()

        // The references start empty, and each sortCheck below reads them after this observer has
        // been attached. If both stay empty, every sortCheck is false and no row starts checked.
        productListViewModel.onSortObserve.observe(
            viewLifecycleOwner, PairValueObserver(orderby, order)
        )

        val sortValues = ArrayList<AMSValueList>()

        for (i in data!!.indices) {
            if (data[i].id == "woocommerce_default_catalog_orderby") {

                if (!data[i].options.price.isNullOrEmpty()) {
                    val sortValue = AMSValueList(
                        sortName = data[i].options.price!!,
                        sortId = 0,
                        sortCheck = (orderby.get()!!.isNotEmpty() && orderby.get() == "price" && order.get() == "asc")
                    )

                    sortValues.add(sortValue)
                    // The ascending price option maps to "priceAsc", which onSortSelected turns
                    // into price ascending.
                    sortKeyMap[data[i].options.price!!] = "priceAsc"
                }

                if (!data[i].options.date.isNullOrEmpty()) {
                    val sortValue = AMSValueList(
                        sortName = data[i].options.date,
                        sortId = 1,
                        sortCheck = (orderby.get()!!.isNotEmpty() && orderby.get() == "date")
                    )
                    sortValues.add(sortValue)
                    sortKeyMap[data[i].options.date!!] = "date"
                }

                if (!data[i].options.rating.isNullOrEmpty()) {
                    val sortValue = AMSValueList(
                        sortName = data[i].options.rating,
                        sortId = 2,
                        sortCheck = (orderby.get()!!.isNotEmpty() && orderby.get() == "rating")
                    )
                    sortValues.add(sortValue)
                    sortKeyMap[data[i].options.rating!!] = "rating"
                }

                if (!data[i].options.popularity.isNullOrEmpty()) {

                    val sortValue = AMSValueList(
                        sortName = data[i].options.popularity,
                        sortId = 3,
                        sortCheck = (orderby.get()!!.isNotEmpty() && orderby.get() == "popularity")
                    )
                    sortValues.add(sortValue)
                    sortKeyMap[data[i].options.popularity!!] = "popularity"

                }

                if (!data[i].options.menu_order.isNullOrEmpty()) {

                    val sortValue = AMSValueList(
                        sortName = data[i].options.menu_order,
                        sortId = 4,
                        sortCheck = (orderby.get()!!.isNotEmpty() && orderby.get() == "menu_order")
                    )
                    sortValues.add(sortValue)
                    sortKeyMap[data[i].options.menu_order!!] = "menu_order"
                }

                if (!data[i].options.`price-desc`.isNullOrEmpty()) {

                    val sortValue = AMSValueList(
                        sortName = data[i].options.`price-desc`,
                        sortId = 5,
                        sortCheck = (orderby.get()!!.isNotEmpty() && orderby.get() == "price" && order.get() == "desc")
                    )
                    sortValues.add(sortValue)
                    // The descending price option maps straight to "price", so onSortSelected
                    // sorts it "desc".
                    sortKeyMap[data[i].options.`price-desc`!!] = "price"
                }
                break
            }
        }

        val sortedValues = sortValues.toList()

        filterSortState.apply {
            values = sortedValues
        }
        val sortBottomSheet = SortBottomSheet()

        sortBottomSheet.sortOptions = filterSortState

        // Fall back to default sort options when the settings provide none
        if (sortBottomSheet.sortOptions?.values.isNullOrEmpty()) {
            sortBottomSheet.sortOptions = SortOptions()
            val values: MutableList<AMSValueList> = mutableListOf()
            values.add(AMSValueList(sortName = "Latest", sortId = 0, sortCheck = false))
            values.add(AMSValueList(sortName = "Latest", sortId = 1, sortCheck = false))
            values.add(AMSValueList(sortName = "Price low to high", sortId = 2, sortCheck = false))
            values.add(AMSValueList(sortName = "Price high to low", sortId = 3, sortCheck = false))
            sortKeyMap["Latest"] = "date"
            sortKeyMap["Price low to high"] = "priceAsc"
            sortKeyMap["Price high to low"] = "price"
            sortBottomSheet.sortOptions?.values = values.toList()
        }
        // Indexes the rows by sortId so the sheet can find a row by its id.
        if (!sortBottomSheet.sortOptions?.values.isNullOrEmpty()) {
            for (value in sortBottomSheet.sortOptions?.values!!) {
                sortBottomSheet.sortValueById[value.sortId] = value
            }
        }
        sortBottomSheet.apply {
            // Sets this fragment as the sheet's listener, so a chosen row comes back through
            // onSortSelected.
            this@ProductListFragment.let { listener = it }
        }
        sortBottomSheet.show(requireActivity().supportFragmentManager, sortBottomSheet.tag)
    }


    /**
     * Reads the filter, sort and grid-layout switches from the app config, where a missing config
     * counts as off or not grid. It collects the paging flow as lazy items and, when filterCheck
     * is true, clears loadedProducts and forces a paging refresh. It then passes the items to the
     * list view and renders its count, filter and sort header.
     */
    @Composable
    @androidx.compose.runtime.NonSkippableComposable // each refreshContent(true) refreshes, also after the first
    fun ProductListContent(
        filterCheck: Boolean
    ) {

        val showFilter =
            AppConfigHolder.defaultData?.theme?.app_settings?.product_settings?.show_filter_on_listing_page == 1

        val showSort =
            AppConfigHolder.defaultData?.theme?.app_settings?.product_settings?.show_sort_on_listing_page == 1

        val isGridView =
            AppConfigHolder.defaultData?.theme?.app_settings?.product_settings?.product_view_style == "grid"

        val refreshPost = getViewModel().refreshPost.collectAsLazyPagingItems()

        if (filterCheck) {
            loadedProducts.clear()
            refreshPost.refresh()
        }

        val productListView = getBinding().postsListComposeView
        productListView.productList = refreshPost
        productListView.composeView?.let { composeView ->
            composeView.setContent {
                ProductListCountContent(
                    productListView,
                    isGridView,
                    showFilter,
                    showSort,
                )()
            }
        }
    }


    override fun getApplicationInstance(): Application = requireActivity().application

    /**
     * Supplies an empty query string together with the current context.
     */
    override fun buildQueryPair(): Pair<String, Context> {
        return Pair("", requireContext())
    }

    override fun onRetry() {}

    override fun onMessage(msg: String) {}

    override fun onMenuClick() {}

    override fun openFilterScreen() {
        showInHomeActivity(ProductFilterFragment())
    }

    override fun onApply() {}

    /**
     * Hands the left-button action to the base class together with this fragment.
     */
    override fun onLeftButtonClick(left: AMSTitleBar.LeftButton) {
        setTitleBarFragment(left, this)
    }

    /**
     * showSearch is re-read from settings. When it is true, the search screen gets
     * "search_product", otherwise "search_post", together with "fromSearch".
     */
    override fun onRightButtonClick(right: AMSTitleBar.RightButton) {
        val data = ApiData.getDefaultData(requireContext())
        showSearch =
            data.theme?.app_settings?.product_settings?.show_product_search_bool == 1

        // Dispatch on the button's position in the right button type enum
        when (right) {
            AMSTitleBar.RightButton.SEARCH -> {
                val searchFragment = SearchFragment()
                val bundle = Bundle()
                bundle.putBoolean("fromSearch", true)
                if (showSearch) {
                    bundle.putBoolean("search_product", true)
                } else {
                    bundle.putBoolean("search_post", true)
                }
                searchFragment.arguments = bundle
                showInHomeActivity(searchFragment)
            }
            AMSTitleBar.RightButton.CART -> {
                showInHomeActivity(
                    CartFragment()
                )
            }
            // OTHER_TEXT opens the profile only when a non-empty "admin_token" is stored in the
            // shared preferences; otherwise a please-login error toast is shown.
            AMSTitleBar.RightButton.OTHER_TEXT -> {
                val sharedPref = requireContext()
                    .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

                val ams_token = sharedPref.getString("admin_token", "").toString()

                if (ams_token.isEmpty()) {
                    ToastUtils.error(requireContext(), resources.getString(R.string.please_login)).show()

                } else {
                    showInHomeActivity(
                        ProfileFragment()
                    )
                }
            }
            else -> {
            }
        }
    }
}
