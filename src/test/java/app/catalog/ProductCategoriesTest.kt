package app.catalog

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.catalog.list.PostItem
import app.pagedetail.Page
import app.pagedetail.PageItemListener
import app.repository.BaseApiRepository
import app.repository.ProductListRepository
import app.ui.core.ApiResult
import app.ui.core.RemoteDataSource
import app.vallerel.android.R
import app.vallerel.android.network.models.defaultData.ApiAmsWcGetAllCategories
import app.vallerel.android.network.models.defaultData.ApiAmsWcGetSearchProducts
import app.vallerel.android.network.models.productCategory.Children
import app.vallerel.android.network.response.PageData
import app.vallerel.viewmodel.ProductCategoryViewModel
import com.obvomex.baselibrary.custompages.AMSCustomCategoryListView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StoreServer

/**
 * The categories page's parts as ProductCategoryFragment joins them (the fragment itself still waits on classes of
 * other jobs): its view model reads the stand-in store's category tree, the category list view shows it, a tap on a
 * parent asks for its sub-categories, a tap on a leaf for its product list, whose URL lists that category's products.
 */
@RunWith(RobolectricTestRunner::class)
class ProductCategoriesTest {
    /**
     * Port 0 lets the server pick a free port. The property is set in the initializer, so it is in
     * place before the test body builds any API.
     */
    private val server = StoreServer(0).also {
        it.start()
        System.setProperty("vallerel.api.base", it.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        // Cleared so the base URL does not carry over into other tests in the same JVM.
        System.clearProperty("vallerel.api.base")
    }

    private val taps = mutableListOf<String>()

    private val listener = object : PageItemListener {
        override fun setTitleBarAction(type: AMSTitleBar.LeftButton?) {}
        override fun setTitleBarMenu(menuItem: AMSTitleBar.RightButton) {}
        override fun onPostItemSelected(positionItem: PostItem) {}
        override fun showPageItems(positionItem: PageData) {}
        override fun showPage(model: Page?) { taps += "page ${model?.title} ${model?.url}" }
        override fun showChildCategories(model: Page?) { taps += "children of ${model?.title}" }
        override fun showTitle(title: String?) {}
        override fun showSubtitle(title: String?) {}
        override fun openPage(title: String?, url: String?, open: Boolean) {}
        override fun onInternetRestored() {}
    }

    // As ProductCategoryFragment turns the answer into the view's pages
    private fun page(name: Any?, termId: Int?, children: List<Children>?): Page = Page().apply {
        title = name.toString()
        url = termId.toString()
        this.children = children.orEmpty().map { page(it.name, it.term_id, it.children) }
    }

    private fun rows(view: AMSCustomCategoryListView): List<ViewGroup> {
        val list = view.findViewById<ViewGroup>(R.id.category_items)
        return (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
    }

    private fun names(view: AMSCustomCategoryListView) =
        rows(view).map { it.findViewById<TextView>(R.id.tv_category_name).text.toString() }

    @Test
    fun categoriesFromTheStoreOpenSubCategoriesThenTheLeafsProducts() {
        val viewModel = ProductCategoryViewModel(BaseApiRepository(RemoteDataSource().buildApi()))
        // Nothing follows "?category=", so the top-level tree is fetched.
        viewModel.fetchCategories(ApiAmsWcGetAllCategories(v1_route = "products/all-categories").apiUrl + "?category=")
        val deadline = System.currentTimeMillis() + 10_000
        // Polls the main looper for up to 10 s so the view model's posted result can land.
        while (viewModel.categories.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A failed load or a timeout makes this cast throw, which fails the test.
        val categories = (viewModel.categories.value as ApiResult.Success).data
        val pages = categories.map { page(it.name, it.term_id, it.children) }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AMSCustomCategoryListView(activity)
        view.setPageListener(listener)
        view.setCategoryList(pages)
        assertEquals(listOf("Uncategorized", "Clothing", "Accessories"), names(view))

        // Tapping a parent only reports it to the listener, so the test loads the children itself.
        rows(view)[1].performClick()
        view.setCategoryList(pages[1].children!!)
        assertEquals(listOf("T-shirts", "Hoodies"), names(view))
        rows(view)[0].performClick()
        // In tap order: the parent asks for its children, then the leaf opens a page whose url is
        // its term id, 21.
        assertEquals(listOf("children of Clothing", "page T-shirts 21"), taps)

        // The product URL a leaf leads to: category 21, ordered by title ascending.
        val productUrl = ApiAmsWcGetSearchProducts(v1_route = "search-products").getApiUrl() + "?category=21"
        val products = runBlocking {
            ProductListRepository(RemoteDataSource().buildApi())
                .getNewProducts(productUrl, hashMapOf("orderby" to "title", "order" to "asc"))
        }
        assertEquals(listOf("Classic T-shirt", "Graphic T-shirt", "V-neck T-shirt"),
            (products as ApiResult.Success).data.map { it.name })
    }
}
