package app.ui2

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import com.google.gson.JsonObject
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StoreServer
import stubs.changedStore
import stubs.waitFor
import java.net.URL

/** Home's dashboard (the home tab) against the stand-in store server. */
@RunWith(RobolectricTestRunner::class)
class DashboardFlowTest {
    private lateinit var server: StoreServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Serves store.json as [change] leaves it, on [port] (0: any free one). */
    private fun serve(port: Int = 0, change: (JsonObject) -> Unit = {}) {
        server = StoreServer(port, changedStore(change)).also { it.start() }
    }

    @Before
    fun setUp() {
        serve()
        System.setProperty("vallerel.api.base", server.baseUrl())
        // the default data and settings as the start flow keeps them
        ApiData.saveDefaultData(context, URL(server.baseUrl() + "/api/default").readText())
        ApiData.saveSettingsData(context, URL(server.baseUrl() + "/api/wc/settings").readText())
    }

    @After
    fun tearDown() {
        // run what the dashboard left queued on the main looper: Robolectric drops the queue after the test, and
        // Compose's static AndroidUiDispatcher.Main, whose dispatch was queued there, would wait for it for good
        // (the next test's compose-driven screens, e.g. the paged pages list, would never update)
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        System.clearProperty("vallerel.api.base")
    }

    private fun texts(view: View): List<String> = when (view) {
        is RecyclerView -> {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            view.layout(0, 0, 1080, view.measuredHeight)
            (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun openHome(): Pair<HomeActivity, DashboardFragment> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_container) as DashboardFragment
        waitFor("the dashboard", 400) { dashboard.binding.llContainer.childCount > 0 }
        return home to dashboard
    }

    @Test
    fun homeShowsTheDashboardSectionsPlusPutsAProductInTheCartAndATapOpensIt() {
        val (home, dashboard) = openHome()
        val shown = texts(dashboard.binding.llContainer)
        // the sections with their products, categories, posts, blog topics and pages
        val expected = listOf(
            "Spring collection", "New arrivals", "Graphic T-shirt", "On sale", "Baseball Cap", "Featured", "Canvas Tote Bag",
            "Categories", "Accessories", "From the blog", "New caps arrived", "Blog topics", "Style guide", "Privacy policy",
        )
        assertTrue(shown.toString(), shown.containsAll(expected))

        val sale = dashboard.binding.llContainer.findViewById<RecyclerView>(R.id.rv_sale_product)
        val card = sale.findViewHolderForAdapterPosition(0)!!.itemView
        // the card's cart button puts it in the cart, then + raises its quantity
        card.findViewById<View>(R.id.rl_cart).performClick()
        assertEquals("1", ApiData.getCartProducts(home).single().quantity)
        card.findViewById<View>(R.id.iv_plus).performClick()
        val product = ApiData.getCartProducts(home).single()
        assertEquals("2", product.quantity)
        val badge = home.mBinding.bottomBar.getChildAt(3).findViewById<TextView>(R.id.ams_bottom_bar_badge)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("1", badge.text.toString())

        // the title bar's cart icon shows the cart with it
        dashboard.binding.titleBar.findViewById<View>(R.id.iv_cart).performClick()
        home.supportFragmentManager.executePendingTransactions()
        assertEquals(1, (home.supportFragmentManager.fragments.last() as CartFragment).binding.rvCartProducts.adapter!!.itemCount)

        card.findViewById<View>(R.id.rl_sale_product_parent).performClick()
        home.supportFragmentManager.executePendingTransactions()
        val detail = home.supportFragmentManager.fragments.last() as ProductDetailsFragment
        assertEquals(product.id, detail.requireArguments().getInt("product_id"))
    }

    @Test
    fun titleBarSearchShowsASearchBoxAndTheBlogSectionsViewAllListsThePosts() {
        val (home, dashboard) = openHome()
        fun top() = home.supportFragmentManager.fragments.last()
        dashboard.binding.titleBar.findViewById<View>(R.id.iv_search).performClick()
        home.supportFragmentManager.executePendingTransactions()
        val search = (top() as SearchFragment).requireView().findViewById<AMSTitleBar>(R.id.title_bar_posts)
        assertEquals(View.VISIBLE, search.editText!!.visibility)

        val blog = (0 until dashboard.binding.llContainer.childCount).map { dashboard.binding.llContainer.getChildAt(it) }
            .first { "From the blog" in texts(it) }
        blog.findViewById<View>(R.id.cv_more_info).performClick()
        home.supportFragmentManager.executePendingTransactions()
        val posts = (top() as BlogListFragment3).requireView().findViewById<RecyclerView>(R.id.post_list_items)
        waitFor("the posts", 400) { (posts.adapter?.itemCount ?: 0) == 4 }
    }

    @Test
    fun pullToRefreshShowsTheChangedDashboard() {
        val (_, dashboard) = openHome()
        val port = URL(server.baseUrl()).port
        server.stop()
        serve(port) { data ->
            data.getAsJsonArray("dashboard")[1].asJsonObject.addProperty("label", "Just in")
        }
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(dashboard.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("the changed dashboard", 400) { "Just in" in texts(dashboard.binding.llContainer) }
        assertTrue("New arrivals" !in texts(dashboard.binding.llContainer))
        assertFalse(dashboard.binding.swipeRefresh.isRefreshing)
    }
}
