package app.catalog

import android.content.Context
import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.catalog.list.PostItem
import app.repository.ProductListRepository
import app.ui.core.ApiResult
import app.ui.core.RemoteDataSource
import app.ui2.ProductFilterFragment
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.viewmodel.ProductListViewModel
import app.vallerel.viewmodel.ProductListViewModel2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listing.ListingState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StoreServerRule

/**
 * The product list's view model as ProductListFragment sets it up (product_url of a category, order/orderby, the
 * stored default data and settings) loads its pages from the stand-in store through ProductPagingSource; a sort and a
 * filter picked on the filter screen (ProductFilterFragment over the list's filter_url) change what is listed.
 */
@RunWith(RobolectricTestRunner::class)
class ProductListPagingTest {
    @get:Rule
    val store = StoreServerRule()
    private val server = store.server
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun get(route: String) = store.get(route)

    private val loaded = mutableListOf<List<String?>>()

    private val listing = object : ListingState {
        override fun buildQueryPair(): Pair<String, Context> = Pair("", context)
        override fun onLoadFinished(success: Boolean) {}
        override fun appendProducts(products: List<Value>?) {}
        override fun onCartItemsUpdated(cartItems: List<PostItem>) { loaded += cartItems.map { it.title } }
    }

    private fun shownTitles(viewModel: ProductListViewModel2): List<String?> {
        val differ = AsyncPagingDataDiffer(
            object : DiffUtil.ItemCallback<PostItem>() {
                override fun areItemsTheSame(a: PostItem, b: PostItem) = a.key == b.key
                override fun areContentsTheSame(a: PostItem, b: PostItem) = a.key == b.key
            },
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {}
                override fun onRemoved(position: Int, count: Int) {}
                override fun onMoved(fromPosition: Int, toPosition: Int) {}
                override fun onChanged(position: Int, count: Int, payload: Any?) {}
            },
            Dispatchers.Main, Dispatchers.Main
        )
        val job = CoroutineScope(Dispatchers.Main).launch { viewModel.refreshPost.collect { differ.submitData(it) } }
        val before = loaded.size
        val deadline = System.currentTimeMillis() + 10_000
        while (loaded.size == before && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        job.cancel()
        return differ.snapshot().items.map { it.title }
    }

    @Test
    fun categoryListIsPagedSortedAndFilteredByTheStore() {
        ApiData.saveDefaultData(context, get("default"))
        ApiData.saveSettingsData(context, get("wc/settings"))
        val productUrl = server.baseUrl() + "/api/wc/search-products?category=20&category_title=Clothing"

        fun listModel(order: String, orderby: String, filter: String = "") =
            ProductListViewModel2(ProductListRepository(RemoteDataSource().buildApi())).apply {
                preferenceManager = ApiData.getDefaultData(context)
                onPageRefresh = listing
                baseUrl = productUrl
                curatedUrl = baseUrl + filter
                queryParams = hashMapOf("order" to order, "orderby" to orderby, "limit" to 20)
            }

        assertEquals(listOf("Classic T-shirt", "Graphic T-shirt", "Pullover Hoodie", "V-neck T-shirt", "Zip Hoodie"),
            shownTitles(listModel("asc", "title")))
        assertEquals(listOf("Pullover Hoodie", "Zip Hoodie", "Graphic T-shirt", "V-neck T-shirt", "Classic T-shirt"),
            shownTitles(listModel("desc", "price")))

        // The list fetches its filters; the filter screen offers them, "Red" is ticked and applied
        val list = listModel("asc", "title")
        list.getFiltersThroughApi(server.baseUrl() + "/api/wc/ams-product-attributes?category=20")
        val deadline = System.currentTimeMillis() + 10_000
        while (list.filterResponse.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val shared = ViewModelProvider(activity)[ProductListViewModel::class.java]
        shared.filterResponses.addAll((list.filterResponse.value as ApiResult.Success).data)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ProductFilterFragment()).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.view.View>(R.id.filter_reset).performClick()
        val filterView = activity.findViewById<LinearLayout>(R.id.filter_compose_view).getChildAt(0) as LinearLayout
        val boxes = (0 until filterView.childCount).map { filterView.getChildAt(it) }.filterIsInstance<CheckBox>()
        boxes.first { it.text == "Red" }.performClick()
        activity.findViewById<android.view.View>(R.id.filter_apply).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val filter = shared.filterSelection.value!!.first
        assertEquals("&filter[pa_color]=42", filter)
        assertEquals(listOf("Classic T-shirt"), shownTitles(listModel("asc", "title", filter)))
    }
}
