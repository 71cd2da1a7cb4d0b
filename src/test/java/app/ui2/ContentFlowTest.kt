package app.ui2

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.PageDetailBinding
import app.binding.PostListBinding
import app.binding.SimpleWebBinding
import app.binding.WebPageBinding
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import databinding.FragmentCategoryBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.facebook.FacebookSdk
import com.google.gson.JsonParser
import stubs.StoreServer
import stubs.texts
import stubs.waitFor
import java.net.URI

/**
 * Blog lists, categories, post and page detail, the pages list and the web view against the stand-in store server.
 * Waits here until the content screens' cycle (SearchFragment, ProductListFragment, ProductDetailsFragment and the
 * shared listeners) is in the build; then it replaces src/test/java/app/ui2/ContentFlowTest.kt (its last test).
 */
@RunWith(RobolectricTestRunner::class)
class ContentFlowTest {
    private val server = StoreServer(0)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var home: HomeActivity

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        server.start()
        System.setProperty("vallerel.api.base", server.baseUrl())
        ApiData.saveDefaultData(context, URI.create(server.baseUrl() + "/api/default").toURL().readText())
        ApiData.saveSettingsData(context, URI.create(server.baseUrl() + "/api/wc/settings").toURL().readText())
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("vallerel.api.base")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <F : Fragment> open(fragment: F): F {
        home.showFragment(fragment, false)
        home.supportFragmentManager.executePendingTransactions()
        return fragment
    }

    private fun top() = home.supportFragmentManager.fragments.last()

    private fun shows(text: String) = compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun blogListShowsTheStorePostsAsAGridAndOpensAPost() {
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("blogViewType", "grid").apply()
        val list = open(BlogListFragment3())
        waitFor { shows("Our shop is open") && shows("New caps arrived") }
        val recycler = (list.binding as PostListBinding).postListView.findViewById<RecyclerView>(R.id.post_list_items)
        assertEquals(2, (recycler.layoutManager as GridLayoutManager).spanCount)

        compose.onNodeWithText("Layering for winter").performClick()
        idle()
        val detail = top() as PostDetailFragment
        assertEquals("203", detail.requireArguments().getString("postId"))
    }

    @Test
    fun blogCategoryOpensTheListOfItsPosts() {
        val categories = open(PageListFragment2())
        val view = (categories.binding as FragmentCategoryBinding).amsPageListView
        waitFor { view.pageItemsRecycler.adapter!!.itemCount == 4 }
        idle()
        val news = (0 until view.pageItemsRecycler.childCount).map { view.pageItemsRecycler.getChildAt(it) }
            .first { texts(it).contains("News") }
        news.performClick()
        idle()
        val list = top() as BlogListFragment3
        assertEquals("2", list.requireArguments().getString("categories"))
        waitFor { shows("Our shop is open") && shows("New caps arrived") }
        assertTrue(!shows("Layering for winter") && !shows("How to wash cotton shirts"))
    }

    @Test
    fun postDetailShowsThePostItsRelatedPostsAndCategory() {
        val detail = open(PostDetailFragment().apply { arguments = bundleOf("postId" to "201", "postTitle" to "Our shop is open", "fromPost" to true) })
        val view = (detail.binding as PageDetailBinding).detailView
        waitFor { texts(view).contains("Our shop is open") }
        val content = view.findViewById<ViewGroup>(R.id.page_detail_sections).let { s -> (0 until s.childCount).map { s.getChildAt(it) } }
            .filterIsInstance<WebView>().single()
        assertTrue(shadowOf(content).lastLoadDataWithBaseURL.data.contains("We are open for business"))
        assertTrue(texts(view).contains("Store Team · 1 Dec 2024"))
        waitFor { shows("New caps arrived") }

        compose.onNodeWithText("New caps arrived").performClick()
        idle()
        val related = top() as PostDetailFragment
        assertEquals("204", related.requireArguments().getString("postId"))
        val relatedView = (related.binding as PageDetailBinding).detailView
        waitFor { texts(relatedView).contains("News") }
        val chips = relatedView.findViewById<ViewGroup>(R.id.page_detail_sections)
        val chip = (0 until chips.childCount).map { chips.getChildAt(it) }.filterIsInstance<ViewGroup>()
            .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) } }.first { it is TextView && it.text == "News" }
        chip.performClick()
        idle()
        val category = top() as BlogListFragment3
        assertEquals("2", category.requireArguments().getString("categories"))
        assertEquals("News", category.requireArguments().getString("category_title"))
    }

    @Test
    fun pagesListSearchesAPageAndOpensIt() {
        val pages = open(PageListFragment().apply { arguments = bundleOf("searchValue" to "shipping") })
        waitFor { shows("Shipping and returns") }
        assertTrue(!shows("About us"))
        compose.onNodeWithText("Shipping and returns").performClick()
        idle()
        val detail = top() as PostDetailFragment
        assertEquals("302", detail.requireArguments().getString("pageId"))
        val view = (detail.binding as PageDetailBinding).detailView
        waitFor { texts(view).contains("Shipping and returns") }
        assertTrue(pages.isAdded)
    }

    @Test
    fun webPageOpensWithTheLoggedInUsersCookie() {
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("isLoggedIn", true).apply()
        ApiData.saveAuthCookies(context, """{"cookie_hash":"wordpress_logged_in_abc","wordpress_logged_in_":"lena|1|t0k"}""")
        val url = server.baseUrl() + "/about-us/"
        val web = open(CustomWebFragment().apply { arguments = bundleOf("url" to url) })
        val browser = (web.binding as WebPageBinding).webView.browser!!
        assertEquals(url, shadowOf(browser).lastLoadedUrl)
        assertEquals("wordpress_logged_in_abc=lena|1|t0k", CookieManager.getInstance().getCookie(url))
    }

    @Test
    fun loginTermsLinkOpensTheSimpleWebView() {
        val terms = server.baseUrl() + "/terms-and-conditions/"
        val data = JsonParser.parseString(URI.create(server.baseUrl() + "/api/default").toURL().readText()).asJsonObject
        data.getAsJsonObject("theme").getAsJsonObject("app_settings").getAsJsonObject("general_settings")
            .addProperty("website_terms_conditions_page_url", terms)
        ApiData.saveDefaultData(context, data.toString())
        // the Facebook SDK's background calls to Facebook are dropped
        FacebookSdk.setExecutor { }
        val login = open(LoginFragment())
        login.requireView().findViewById<View>(R.id.ams_login_terms).performClick()
        idle()
        val page = top() as SimpleWebViewFragment
        assertEquals(terms, shadowOf((page.binding as SimpleWebBinding).simpleWebview.webView).lastLoadedUrl)
    }
}
