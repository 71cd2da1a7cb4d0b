package app.catalog

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfigHolder
import app.ui2.ProductCategoryFragment
import app.ui2.ProductFilterFragment
import app.ui2.SearchFragment
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import fragments.ProductListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StoreServerRule

/**
 * Waits here, outside the test sources, until ProductListFragment, SearchFragment and ProductCategoryFragment are in
 * the build (their cycle with the blog, page, web and product-detail screens); then it moves to
 * src/test/java/app/catalog. It passed with the three screens built and the cycle's other screens stood in for.
 *
 * From Home: the categories page lists the stand-in store's categories, a parent opens its sub-categories and a leaf
 * the product list of that category, whose + puts a product in the cart (a colour ticked on its filter screen narrows it,
 * a sort after that reorders it); the search screen sends a product query to the product list and keeps it in
 * the history, a two-letter query is not searched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class CatalogScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val store = StoreServerRule()

    private fun get(route: String) = store.get(route)

    /**
     * The data is saved and AppConfigHolder filled before the activity is built, because setup()
     * runs create through resume at once.
     */
    private fun home(): HomeActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ApiData.saveDefaultData(context, get("default"))
        ApiData.saveSettingsData(context, get("wc/settings"))
        AppConfigHolder.defaultData = ApiData.getDefaultData(context)
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * Runs the main looper between checks so posted work can land. It gives up after 10 s without
     * failing, so callers assert afterwards.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives background network threads time between idles.
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the last visible fragment of that type. It is null while none is shown or while that
     * fragment is hidden behind another.
     */
    private inline fun <reified F : Fragment> HomeActivity.top(): F? =
        supportFragmentManager.fragments.lastOrNull { it is F && it.isVisible } as F?

    private fun rows(fragment: Fragment): List<ViewGroup> {
        // Every child of the list is cast to ViewGroup; any other child throws ClassCastException.
        val list = fragment.requireView().findViewById<ViewGroup>(R.id.category_items)
        return (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
    }

    private fun names(fragment: Fragment) =
        rows(fragment).map { it.findViewById<TextView>(R.id.tv_category_name).text.toString() }

    private fun productsShown(vararg titles: String) {
        // waitUntil fails the test unless every title shows within 10 s.
        compose.waitUntil(10_000) { titles.all { compose.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty() } }
    }

    // As the dashboard's categories "view all" opens it
    private fun categories(home: HomeActivity): ProductCategoryFragment {
        home.showFragment(ProductCategoryFragment().apply {
            arguments = android.os.Bundle().apply {
                // Nothing follows "?category=", and the first test expects this page to list the
                // top-level categories.
                putString("category_url",
                    AppConfigHolder.defaultData?.api_version_info?.api_ams_wc_get_all_categories?.apiUrl + "?category=")
                putString("category_title", "Categories")
            }
        }, true)
        idleUntil { home.top<ProductCategoryFragment>()?.let { names(it).isNotEmpty() } == true }
        // If loading timed out, the !! fails the test here with a NullPointerException.
        return home.top<ProductCategoryFragment>()!!
    }

    /**
     * Texts of clickable nodes, kept in screen order and limited to the given titles. Comparing
     * the list checks both which products remain and their order.
     */
    private fun titlesShown(vararg all: String) = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }.filter { it in all }

    @Test
    fun categoriesOpenSubCategoriesThenTheLeafsProducts() {
        val home = home()
        val categories = categories(home)
        assertEquals(listOf("Uncategorized", "Clothing", "Accessories"), names(categories))

        // Row 1 is Clothing, a parent, so a new category page opens instead of a product list.
        rows(categories)[1].performClick()
        // !== makes the check wait for a new page instead of accepting the first one, which is
        // still on top.
        idleUntil { home.top<ProductCategoryFragment>()?.let { it !== categories && names(it).isNotEmpty() } == true }
        val clothing = home.top<ProductCategoryFragment>()!!
        assertEquals(listOf("T-shirts", "Hoodies"), names(clothing))

        // T-shirts is a leaf, so its product list opens.
        rows(clothing)[0].performClick()
        idleUntil { home.top<ProductListFragment>() != null }
        productsShown("Classic T-shirt", "Graphic T-shirt", "V-neck T-shirt")
        // Hoodies belong to the sibling category, so none may show here.
        assertTrue(compose.onAllNodes(hasText("Zip Hoodie")).fetchSemanticsNodes().isEmpty())

        // + on the Classic T-shirt card (the clickable node after its card) puts one in the stored cart
        val clickable = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        val card = clickable.indexOfFirst {
            it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { t -> t.text == "Classic T-shirt" }
        }
        compose.onAllNodes(hasClickAction())[card + 1].performClick()
        compose.waitForIdle()
        // Exactly one cart entry, with its quantity stored as the text "1".
        assertEquals(listOf("Classic T-shirt" to "1"), ApiData.getCartProducts(home).map { it.name to it.quantity })
    }

    @Test
    fun aFilterFromTheFilterScreenNarrowsTheListAndALaterSortReordersIt() {
        val home = home()
        // Row 2 is Accessories, which holds all three products below.
        rows(categories(home))[2].performClick()
        idleUntil { home.top<ProductListFragment>() != null }
        val products = arrayOf("Baseball Cap", "Canvas Tote Bag", "Leather Belt")
        productsShown(*products)

        compose.onNode(hasText("Filter") and hasClickAction()).performClick()
        idleUntil { home.top<ProductFilterFragment>() != null }
        val filter = home.top<ProductFilterFragment>()!!.requireView()
        val black = ArrayList<View>()
        // findViewsWithText only adds to the list, and the loop stops at the first pass that finds
        // a match. single() then demands exactly one Black option.
        idleUntil { filter.findViewsWithText(black, "Black", View.FIND_VIEWS_WITH_TEXT); black.isNotEmpty() }
        black.single().performClick()
        filter.findViewById<View>(R.id.filter_apply).performClick()
        // The filter screen closing means the filter was applied and the list is back on top.
        idleUntil { home.top<ProductFilterFragment>() == null }
        // Canvas Tote Bag drops out; the other two keep their title order.
        compose.waitUntil(10_000) { titlesShown(*products) == listOf("Baseball Cap", "Leather Belt") }

        compose.onNode(hasText("Sort") and hasClickAction()).performClick()
        // Price descending puts Leather Belt before Baseball Cap.
        compose.onNode(hasText("Sort by price (desc)") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { titlesShown(*products) == listOf("Leather Belt", "Baseball Cap") }
    }

    @Test
    fun productSearchListsTheMatchesAndKeepsTheQuery() {
        val home = home()
        home.showFragment(SearchFragment().apply {
            arguments = android.os.Bundle().apply {
                putBoolean("fromSearch", true)
                putBoolean("search_product", true)
            }
        }, true)
        idleUntil { home.top<SearchFragment>() != null }
        val titleBar = home.top<SearchFragment>()!!.requireView().findViewById<AMSTitleBar>(R.id.title_bar_posts)
        // A two-letter query must not search. After one idle of the main looper, no product list
        // may be open.
        titleBar.editText!!.setText("ho")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.top<ProductListFragment>() == null)

        titleBar.editText.setText("hoodie")
        idleUntil { home.top<ProductListFragment>() != null }
        productsShown("Pullover Hoodie", "Zip Hoodie")
        assertTrue(compose.onAllNodes(hasText("Classic T-shirt")).fetchSemanticsNodes().isEmpty())
        // The history is a JSON array in this preferences file. Only the searched query is kept,
        // not "ho".
        val prefs = home.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        assertEquals("[\"hoodie\"]", prefs.getString("productSearch", ""))
    }
}
