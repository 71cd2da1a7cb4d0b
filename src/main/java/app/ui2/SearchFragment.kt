/*
 * Shows a search screen whose title bar input and saved history list lead to post, page, product
 * or custom result fragments. onViewCreated reads the mode flags from the arguments and then calls
 * setupSearchList, which loads that mode's history from shared preferences as JSON and binds it to
 * the recycler. Both methods test the flags in the same order: post, page, product, then custom as
 * the fallback. onTextChanged takes a term longer than two characters, appends it to the matching
 * history when it is new, persists the whole list through ApiData and opens the results. Tapping a
 * history entry skips the saving step and opens results directly.
 */
package app.ui2

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.SearchHistoryAdapter
import app.binding.RecyclerTitleBinding
import app.repository.PostListRepository
import app.ui.core.BaseFragment
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.settings.SettingsDataItem
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.viewmodel.FilterViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import app.api.ApiRepository
import app.config.AppConfigHolder
import fragments.ProductListFragment
import androidx.viewbinding.ViewBinding as FragmentBinding
import titlebar.TitleBarListener

class SearchFragment : BaseFragment<FilterViewModel, FragmentBinding, PostListRepository>(), TitleBarListener {
    /**
     * Per-mode search histories; each stays null until setupSearchList loads it or the first
     * search in that mode creates it, and each call to setupSearchList replaces the active mode's
     * list.
     */
    var postSearchHistory: ArrayList<String>? = null
    var pageSearchHistory: ArrayList<String>? = null
    var customSearchHistory: ArrayList<String>? = null
    var productSearchHistory: ArrayList<String>? = null
    /**
     * Mode and navigation flags, all set from the fragment arguments in onViewCreated; the first
     * true flag among post, page and product picks the mode, and custom is used when none is set.
     */
    private var fromSearch: Boolean = false
    private var searchPost: Boolean = false
    private var searchPage: Boolean = false
    private var searchProduct: Boolean = false
    /**
     * When true, the search fragment stays in place when post, page or custom results open, and a
     * BACK press goes through the activity's back dispatcher.
     */
    private var fromBottom: Boolean = false
    /**
     * Last trimmed term typed or tapped; the open*Results methods read it instead of taking a
     * parameter, so it must be set before they are called.
     */
    var searchValue: String = ""
    /**
     * Value of the rest_base argument, forwarded only to the custom results fragment.
     */
    private var restBase = ""
    override fun getApplicationInstance(): Application = requireActivity().application
    /**
     * Acts only on input that is non-blank and longer than two characters before trimming: "ab" is
     * ignored, while " ab" passes the length check and is stored as "ab". The term goes into the
     * history of the active mode, which is saved only when the term is new. Results open either
     * way, so a repeated term just reopens its results.
     */
    override fun onTextChanged(search: String) {
        if (search.isNotEmpty()) {
            if (search.trim().isNotEmpty()) {
                if (search.length > 2) {
                    searchValue = search.trim()
                    if (searchPost) {
                        if (postSearchHistory != null) {
                            if (postSearchHistory?.contains(searchValue) == false) {
                                searchValue.also{
                                     postSearchHistory?.add(it)
                                }
                                // Creates the shared ApiData instance on first use so it exists
                                // before the ApiData call that follows; the same guard precedes
                                // each ApiData call in this class.
                                if(ApiData.instance == null)
                                ApiData.instance = ApiData()
                                // Saves the whole list, not just the new term, so the stored
                                // history matches this in-memory list.
                                ApiData.savePostSearch(requireContext(), postSearchHistory!!)
                            }
                        } else {
                            // No history is held yet, so a one-item list is started and persisted.
                            postSearchHistory = arrayListOf(searchValue)
                            if(ApiData.instance == null)
                                ApiData.instance = ApiData()
                            ApiData.savePostSearch(requireContext(), postSearchHistory!!)
                        }
                        // Runs whether or not the term was new.
                        openPostResults()
                    } else if (searchPage) {
                        if (pageSearchHistory != null) {
                            if (pageSearchHistory?.contains(searchValue) == false) {
                                pageSearchHistory?.add(searchValue)
                                if(ApiData.instance == null)
                                ApiData.instance = ApiData()
                                ApiData.savePageSearch(requireContext(), pageSearchHistory!!)
                            }
                        } else {
                            pageSearchHistory = arrayListOf()
                            pageSearchHistory?.add(searchValue)
                            if(ApiData.instance == null)
                                ApiData.instance = ApiData()
                            ApiData.savePageSearch(requireContext(), pageSearchHistory!!)
                        }
                        openPageResults()
                    } else if (searchProduct) {
                        if (productSearchHistory != null) {
                            if (productSearchHistory?.contains(searchValue) == false) {
                                productSearchHistory?.add(searchValue)
                                if(ApiData.instance == null)
                                ApiData.instance = ApiData()
                                ApiData.saveProductSearch(
                                    requireContext(),
                                    productSearchHistory!!
                                )
                            }
                        } else {
                            productSearchHistory = arrayListOf()
                            productSearchHistory?.add(searchValue)
                            if(ApiData.instance == null)
                                ApiData.instance = ApiData()
                            ApiData.saveProductSearch(
                                requireContext(),
                                productSearchHistory!!
                            )
                        }
                        openProductResults()
                    } else {
                        // custom
                        if (customSearchHistory != null) {
                            if (customSearchHistory?.contains(searchValue) == false) {
                                customSearchHistory?.add(searchValue)
                                if(ApiData.instance == null)
                                ApiData.instance = ApiData()
                                ApiData.saveCustomSearch(
                                    requireContext(),
                                    customSearchHistory!!
                                )
                            }
                        } else {
                            customSearchHistory = arrayListOf()
                            customSearchHistory?.add(searchValue)
                            if(ApiData.instance == null)
                                ApiData.instance = ApiData()
                            ApiData.saveCustomSearch(
                                requireContext(),
                                customSearchHistory!!
                            )
                        }
                        openCustomResults()
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout and binds it by hand. The recycler and the title bar are looked up in
     * turn, and the root is cast to FrameLayout. If either lookup returns null, execution falls
     * through to the throw, which reports the resource name of the id that failed.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBinding {
        val view = inflater.inflate(
            R.layout.fragment_search, container, false
        )
        // id of the view being looked up, reported if it is missing
        var id = R.id.rv_search
        val rvSearch = androidx.viewbinding.ViewBindings.findChildViewById<View>(
            view, R.id.rv_search
        ) as RecyclerView?
        if (rvSearch != null) {
            // Points the reported id at the title bar before looking it up, so a missing title bar
            // is named in the exception rather than the recycler.
            id = R.id.title_bar_posts
            val titleBarPosts =
                androidx.viewbinding.ViewBindings.findChildViewById<View>(
                    view, R.id.title_bar_posts
                ) as AMSTitleBar?
            if (titleBarPosts != null) {
                return RecyclerTitleBinding(
                    view as FrameLayout, rvSearch, titleBarPosts
                )
            }
        }
        // Reached only when a lookup returned null; at that point id names the view that was not
        // found.
        val name = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }

    /**
     * Repository for the base fragment, built from the API created by the base class's remote data
     * source.
     */
    override fun createRepository() = PostListRepository(
        remoteDataSource.buildApi()
    )

    /**
     * Rebuilds the history list from storage, so terms saved since the list was last bound appear.
     */
    fun onRefresh() {
        setupSearchList()
    }
    
    override fun getViewModelClass() = FilterViewModel::class.java


    /**
     * Unless fromBottom is set, removes this fragment from HomeActivity first so the results
     * replace the search screen. It then passes the term as both search value and title, together
     * with rest_base, to the custom list fragment.
     */
    fun openCustomResults() {
        if (searchValue != null) {
            if (!fromBottom)
                (this.requireActivity() as HomeActivity).removeFragment(this@SearchFragment)
            val customFragment = BlogListFragment2()
            val args = Bundle()
            args.putString("searchValue", searchValue)
            args.putBoolean("fromSearch", true)
            args.putString("postTitle", searchValue)
            args.putString("rest_base", restBase)
            customFragment.arguments = args
            showInHomeActivity(customFragment)
        }
    }

    /**
     * Maps the stored default catalog ordering setting to an (order by, order) pair. "price" sorts
     * ascending and the other known values sort descending; for example "rating" gives ("rating",
     * "desc"). A missing or unknown value falls back to ("popularity", "desc"), and when no
     * settings are stored at all the pair is two empty strings.
     */
    fun getProductOrderPair(): Pair<String, String> {
        if(ApiData.instance == null)
            ApiData.instance = ApiData()
        val settingsData = ApiData.getSettingsData(requireContext())
        if (settingsData != null) {
            val filter = ArrayList<SettingsDataItem>()
            settingsData.forEach {
                // Only the catalog ordering entry is kept; if several entries match, the first one
                // decides the value.
                if (it.id == "woocommerce_default_catalog_orderby") {
                    filter.add(it)
                }
            }
            val value = filter.firstOrNull()?.value
            return if (value == "price") {
                Pair("price", "asc")
            } else if (value == "date") {
                Pair("date", "desc")
            } else if (value == "rating") {
                Pair("rating", "desc")
            } else if (value == "popularity") {
                Pair("popularity", "desc")
            } else if (value == "menu_order") {
                Pair("menu_order", "desc")
            } else if (value == "price-desc") {
                Pair("price-desc", "desc")
            } else {
                Pair("popularity", "desc")
            }
        }
        // With no settings stored, empty order fields are passed on to the product list.
        return Pair("", "")
    }

    /**
     * Same flow as custom results, but without rest_base, and it opens the page list fragment.
     */
    fun openPageResults() {
        if (searchValue != null) {
            if (!fromBottom)
                (this.requireActivity() as HomeActivity).removeFragment(this@SearchFragment)
            val pageFragment = PageListFragment()
            val args = Bundle()
            args.putString("searchValue", searchValue)
            args.putBoolean("fromSearch", true)
            args.putString("postTitle", searchValue)
            pageFragment.arguments = args
            showInHomeActivity(pageFragment)
        }
    }

    /**
     * Same flow as page results, opening the blog list fragment used for posts.
     */
    fun openPostResults() {
        if (searchValue != null) {
            if (!fromBottom)
                (this.requireActivity() as HomeActivity).removeFragment(
                    this@SearchFragment
                )
            val postFragment =
                BlogListFragment3()
            val args = Bundle()
            args.putString("searchValue", searchValue)
            args.putBoolean("fromSearch", true)
            args.putString("postTitle", searchValue)
            postFragment.arguments = args
            showInHomeActivity(postFragment)
        }
    }

    /**
     * Unlike the other result openers, this one never removes the search fragment. It builds the
     * product URL by appending the term as a search query to the configured products endpoint and
     * takes the attribute filter URL from the stored default data. It then adds the ordering pair
     * from getProductOrderPair and marks the list sticky.
     */
    fun openProductResults() {

        if (searchValue != null) {
            if(ApiData.instance == null)
                ApiData.instance = ApiData()
            val defaultData = ApiData.getDefaultData(requireContext())
            val orderBy = getProductOrderPair().first
            val order = getProductOrderPair().second
            val productFragment =
                ProductListFragment()
            val args = Bundle()
            args.putString("postTitle", searchValue)
            args.putString(
                "product_url",
                AppConfigHolder.defaultData?.api_version_info?.api_ams_wc_get_products?.getApiUrl() + "?search=" + searchValue
            )
            args.putString(
                "filter_url",
                defaultData.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.getApiUrl()
            )
            args.putString("order", order)
            args.putString("order_by", orderBy)
            args.putString("productListTitle", searchValue)
            args.putBoolean("is_sticky", true)
            productFragment.arguments = args
            showInHomeActivity(productFragment)
        }

    }


    /**
     * Loads the history for the active mode from the CMS_SHARED_PREFERENCES file, where each mode
     * keeps a JSON array of strings under its own key. The list is stored in the matching field
     * and bound to a vertical list. Tapping an entry sets searchValue and opens that mode's
     * results without changing the history.
     */
    private fun setupSearchList() {
        (binding as RecyclerTitleBinding).rvSearch.visibility = View.VISIBLE
        // Uses the same precedence as onTextChanged, so the type given to the adapter matches the
        // history being shown.
        val searchType =
            if (searchPost)
                "post"
            else if (searchPage)
                "page"
            else if (searchProduct)
                "product"
            else
                "custom"

        if (searchPost) {
            if(ApiData.instance == null)
                ApiData.instance = ApiData()
            val wpApiData = ApiData.instance
            val sharedPreferences = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
            val jsonSearch =
                sharedPreferences.getString("postSearch", "").toString()
            val gson = Gson()
            // Post history is routed through the shared ApiData instance's stringList and read
            // back from there; a stored "0" skips the parsing.
            if (jsonSearch != "0") wpApiData?.stringList = gson.fromJson<ArrayList<String>>(
                jsonSearch,
                ArrayList<String>().javaClass
            )
            postSearchHistory = wpApiData?.stringList
            // Falls back to an empty list when nothing was parsed, so the adapter and later
            // additions never receive null.
            if (postSearchHistory == null) {
                postSearchHistory = arrayListOf()
            }
            val searchHistoryAdapter =
                SearchHistoryAdapter(
                    postSearchHistory!!,
                    requireContext(),
                    searchType
                ) {
                    Log.i("Base Library", "Inside on search click")
                    // Tapped entries are not re-saved; they only set the term and open the
                    // results.
                    searchValue = it
                    openPostResults()
                }
            (binding as RecyclerTitleBinding).rvSearch.layoutManager =
                LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.VERTICAL, false
                )
            (binding as RecyclerTitleBinding).rvSearch.adapter = searchHistoryAdapter

        } else if (searchPage) {
            if(ApiData.instance == null)
                ApiData.instance = ApiData()
            val sharedPreferences = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
            val jsonSearch = sharedPreferences.getString(
                "pageSearch", ""
            ).toString()
            val gson = Gson()
            var stringList: ArrayList<String> = arrayListOf()
            // A stored "0" or an empty value means no history, and the list then stays empty.
            if (jsonSearch != "0" && jsonSearch.isNotEmpty()) {
                stringList = gson.fromJson<ArrayList<String>>(
                    jsonSearch, ArrayList<String>().javaClass
                ) as ArrayList<String>
            }
            // The same list object is stored in the field and passed to the adapter, so terms that
            // onTextChanged adds go into this list.
            pageSearchHistory = stringList
            val searchHistoryAdapter =
                SearchHistoryAdapter(
                    stringList,
                    requireContext(),
                    searchType
                ) {
                    Log.i("Base Library", "Inside on search click")
                    searchValue = it
                    openPageResults()
                }
            (binding as RecyclerTitleBinding).rvSearch.layoutManager =
                LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.VERTICAL, false
                )
            (binding as RecyclerTitleBinding).rvSearch.adapter = searchHistoryAdapter

        } else if (searchProduct) {
            if(ApiData.instance == null)
                ApiData.instance = ApiData()
            val sharedPreferences = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
            val jsonSearch = sharedPreferences.getString(
                "productSearch", ""
            ).toString()
            val gson = Gson()
            var stringList: ArrayList<String> = arrayListOf()
            // Same rule as the page branch: "0" or an empty value leaves the product history
            // empty.
            if (jsonSearch != "0" && jsonSearch.isNotEmpty()) {
                stringList = gson.fromJson<ArrayList<String>>(
                    jsonSearch, ArrayList<String>().javaClass
                ) as ArrayList<String>
            }
            // Shared with the adapter in the same way as the page history.
            productSearchHistory = stringList
            val searchHistoryAdapter =
                SearchHistoryAdapter(
                    stringList,
                    requireContext(),
                    searchType
                ) {
                    Log.i("Base Library", "Inside on search click")
                    searchValue = it
                    openProductResults()
                }
            (binding as RecyclerTitleBinding).rvSearch.layoutManager =
                LinearLayoutManager(
                    requireContext(), LinearLayoutManager.VERTICAL, false
                )
            (binding as RecyclerTitleBinding).rvSearch.adapter = searchHistoryAdapter

        } else {
            if(ApiData.instance == null)
                ApiData.instance = ApiData()
            val sharedPreferences = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
            )
            val jsonSearch = sharedPreferences.getString(
                "customSearch", ""
            ).toString()
            val gson = Gson()
            var stringList: ArrayList<String> = arrayListOf()
            // Same rule for custom history: "0" or an empty value leaves it empty.
            if (jsonSearch != "0" && jsonSearch.isNotEmpty()) {
                stringList = gson.fromJson<ArrayList<String>>(
                    jsonSearch, ArrayList<String>().javaClass
                ) as ArrayList<String>
            }
            // Shared with the adapter in the same way as the other histories.
            customSearchHistory = stringList
            val searchHistoryAdapter =
                SearchHistoryAdapter(
                    stringList, requireContext(), searchType
                ) {
                    Log.i("Base Library", "Inside on search click")
                    searchValue = it
                    openCustomResults()
                }
            (binding as RecyclerTitleBinding).rvSearch.layoutManager =
                LinearLayoutManager(
                    requireContext(), LinearLayoutManager.VERTICAL, false
                )
            (binding as RecyclerTitleBinding).rvSearch.adapter = searchHistoryAdapter
        }
    }

    /**
     * With fromBottom set, a BACK press goes through the activity's back dispatcher. Every other
     * case goes to the base class handler, including the MENU button that fromBottom installs.
     */
    override fun onLeftButtonClick(type: AMSTitleBar.LeftButton) {
        if (fromBottom && type == AMSTitleBar.LeftButton.BACK) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            setTitleBarFragment(type, this)
        }

    }

    override fun onRightButtonClick(type: AMSTitleBar.RightButton) {

    }


    fun onSearchRefresh() {
        setupSearchList()
    }


    /**
     * Configures the title bar from the arguments and then builds the history list. The mode flags
     * must be read before setupSearchList, because every branch there depends on them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            try {
                // fromSearch changes only when the key is present. Any exception while reading it
                // is caught and printed, leaving the flag false.
                if (it.containsKey("fromSearch")) {
                    fromSearch = it.getBoolean("fromSearch")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // When entered from a search, the right button is hidden and the title bar is switched
        // into search mode.
        if (fromSearch) {
            (binding as RecyclerTitleBinding).titleBar.setRightButton(AMSTitleBar.RightButton.NONE)
            (binding as RecyclerTitleBinding).titleBar.setTitleBarMode(AMSTitleBar.MODE_SEARCH)
        }
        // Missing arguments or a missing key read as false.
        fromBottom = arguments?.getBoolean("fromBottom") == true

        // When opened with fromBottom, the left button becomes the menu button.
        if (fromBottom) {
            (binding as RecyclerTitleBinding).titleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
        }
        (binding as RecyclerTitleBinding).titleBar.setTitleBarListener(this@SearchFragment)
        // Each flag defaults to false when arguments are absent, so a fragment created without
        // arguments shows the custom history.
        searchPost = arguments?.getBoolean("search_post", false) ?: false
        searchPage = arguments?.getBoolean("search_page", false) ?: false
        arguments?.getBoolean("search_custom", false) ?: false
        searchProduct = arguments?.getBoolean("search_product", false) ?: false
        // Defaults to empty when absent, so restBase is never null.
        restBase = arguments?.getString("rest_base", "") ?: ""
        // Called last, after all flags and restBase are set.
        setupSearchList()
    }


}
