package app.catalog

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.paging.compose.collectAsLazyPagingItems
import app.catalog.list.PostItem
import app.catalog.list.PostItemCallbacks
import app.catalog.list.ProductListCountContent
import app.repository.ProductListRepository
import app.ui.core.RemoteDataSource
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.viewmodel.ProductListViewModel2
import com.obvomex.baselibrary.custompost.AMSProductListComposeView
import listing.ListingState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StoreServerRule

/**
 * The product list as ProductListFragment builds it (ProductListContent: the view model's paged products handed to
 * AMSProductListComposeView, ProductListCountContent rendering them with the store's list settings): a category's
 * products from the stand-in store appear as cards; sort, filter, a tap and + reach the screen's callbacks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class CatalogFlowTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val store = StoreServerRule()
    private val server = store.server

    private fun get(route: String) = store.get(route)

    @Test
    fun categoryProductsShowAsCardsAndHandBackSortFilterTapAndAdd() {
        val context = rule.activity
        // Both are stored before the view model is built, because preferenceManager below reads
        // the saved default data.
        ApiData.saveDefaultData(context, get("default"))
        ApiData.saveSettingsData(context, get("wc/settings"))
        val calls = mutableListOf<String>()
        // The listing hooks do nothing; only the callbacks set on the view are checked.
        val listing = object : ListingState {
            override fun buildQueryPair(): Pair<String, android.content.Context> = Pair("", context)
            override fun onLoadFinished(success: Boolean) {}
            override fun appendProducts(products: List<Value>?) {}
            override fun onCartItemsUpdated(cartItems: List<PostItem>) {}
        }
        val viewModel = ProductListViewModel2(ProductListRepository(RemoteDataSource().buildApi())).apply {
            preferenceManager = ApiData.getDefaultData(context)
            onPageRefresh = listing
            // Category 21, ordered by title ascending, 20 per page. The cards expected below are
            // that category's products.
            baseUrl = server.baseUrl() + "/api/wc/search-products?category=21&category_title=T-shirts"
            curatedUrl = baseUrl
            queryParams = hashMapOf("order" to "asc", "orderby" to "title", "limit" to 20)
        }
        lateinit var view: AMSProductListComposeView
        // Android views must be created on the UI thread.
        rule.runOnUiThread {
            view = AMSProductListComposeView(context)
            view.setListener(object : PostItemCallbacks {
                override fun updateCartQuantity(item: PostItem, quantity: Int) { calls += "cart ${item.title} $quantity" }
                override fun openProductDetail(post: PostItem) { calls += "open ${post.key}" }
                override fun showSortDialog() { calls += "sort" }
                override fun openFilterScreen() { calls += "filter" }
                override fun onMessage(msg: String) {}
                override fun onMenuClick() {}
            })
        }
        val settings = ApiData.getDefaultData(context).theme?.app_settings?.product_settings
        rule.setContent {
            // Collected inside composition, so the view's list updates as pages arrive.
            view.productList = viewModel.refreshPost.collectAsLazyPagingItems()
            // List settings come from the saved default data. A missing setting counts as not 1,
            // so it hides the filter or sort.
            ProductListCountContent(view, settings?.product_view_style == "grid",
                settings?.show_filter_on_listing_page == 1, settings?.show_sort_on_listing_page == 1)()
        }
        // Waits up to 10 s for the first page to render before checking the other cards.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("V-neck T-shirt")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Classic T-shirt").assertExists()
        rule.onNodeWithText("Graphic T-shirt").assertExists()
        // Only the T-shirts category is loaded, so no title may contain "Hoodie".
        rule.onNodeWithText("Hoodie", substring = true).assertDoesNotExist()

        rule.onNodeWithText("Sort").performClick()
        rule.onNodeWithText("Filter").performClick()
        rule.onNode(hasText("Classic T-shirt") and hasClickAction()).performClick()
        // The card's + is the clickable node next to its card
        val clickable = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        val card = clickable.indexOfFirst {
            it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { t -> t.text == "Classic T-shirt" }
        }
        // This relies on the + coming right after its card in semantics order. If the card is not
        // found, the index is -1 and node 0 gets tapped.
        rule.onAllNodes(hasClickAction())[card + 1].performClick()
        rule.waitForIdle()

        // Callbacks are recorded in tap order. 101 is the Classic T-shirt's key, and 1 is its
        // quantity after one +.
        assertEquals(listOf("sort", "filter", "open 101", "cart Classic T-shirt 1"), calls)
    }
}
