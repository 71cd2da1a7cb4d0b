package app.ui2

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import android.os.Bundle
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.R
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.productDetail.ProductDetailsImageModel
import app.vallerel.viewmodel.ProductDetailViewModel
import viewmodel.VariationViewModel
import androidx.test.core.app.ApplicationProvider
import app.repository.ProductDetailsRepository
import app.repository.SplashRepository
import app.ui.core.ApiResult
import app.ui.core.ApiUtils
import app.ui.core.RemoteDataSource
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import com.google.gson.Gson
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.StoreServer
import stubs.waitFor
import java.net.URL

/** Product detail's screens against the stand-in store server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp") // room for the whole review list under the histogram
class ProductFlowTest {
    /**
     * Started when constructed; JUnit makes a new instance, and so a new server, for each test.
     */
    private val server = StoreServer(0).also { it.start() }
    /**
     * Holds the HomeActivity built in setUp, which the tests cast back to.
     */
    private lateinit var context: Context

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // Set before RemoteDataSource builds its API below.
        System.setProperty("vallerel.api.base", server.baseUrl())
        val app = ApplicationProvider.getApplicationContext<Context>()
        val defaultData = runBlocking {
            ApiUtils.safeApiCall {
                SplashRepository(RemoteDataSource().buildApi()).getDefaultData("${ApiConfig.default_v2_base_url}/api/default")
            }
        } as ApiResult.Success
        ApiData.saveDefaultData(app, Gson().toJson(defaultData.data))
        ApiData.saveSettingsData(app, URL(server.baseUrl() + "/api/wc/settings").readText())
        // Home is built only after its data is saved.
        context = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("vallerel.api.base")
    }

    private fun <F : Fragment> open(fragment: F): F {
        (context as HomeActivity).showFragment(fragment, false)
        (context as HomeActivity).supportFragmentManager.executePendingTransactions()
        return fragment
    }

    /** The product as product detail keeps it for its reviews screens (the recently viewed product). */
    private fun selectProduct(id: Int): Value {
        // The product URL comes from the saved default data; !! fails if it isn't configured.
        val url = ApiData.getDefaultData(context).api_version_info!!.api_ams_wc_get_product_details!!.getApiUrl()
        val product = runBlocking { ProductDetailsRepository(RemoteDataSource().buildApi()).getProductDetails("$url/$id") }
        ApiData.getInstance().addRecentlyViewedProduct(context, product, "")
        return product
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun reviewsShowTheHistogramAndAWrittenReviewJoinsThem() {
        selectProduct(101)
        open(ProductReviewsFragment())
        waitFor("the reviews") { shown("Anna Berg") && shown("Tom Reed") }
        compose.onNodeWithText("2 Reviews").assertExists()
        compose.onNodeWithText("Fits well and washes well.").assertExists()

        val write = open(WriteReviewFragment())
        waitFor("the form") { shown("Submit Review") }
        compose.onNodeWithText("Submit Review").performClick()
        // Each check fills one more field, in the order rating, review, name, email, so every
        // message shows once.
        assertEquals("Please give a rating", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithContentDescription("4").performClick()
        compose.onNodeWithText("Submit Review").performClick()
        assertEquals("Please enter your review", ShadowToast.getTextOfLatestToast())
        // Fetched once; by the texts entered, index 0 is the name, 1 the email and 2 the review.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[2].performTextReplacement("Soft and warm.")
        compose.onNodeWithText("Submit Review").performClick()
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast())
        fields[0].performTextReplacement("Lea Moss")
        fields[1].performTextReplacement("lea.moss")
        compose.onNodeWithText("Submit Review").performClick()
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast())

        fields[1].performTextReplacement("lea@example.org")
        compose.onNodeWithText("Submit Review").performClick()
        waitFor("the submitted review") { ShadowToast.getTextOfLatestToast() == "Your review has been submitted" }
        assertFalse(write.isAdded)

        open(ProductReviewsFragment())
        waitFor("the new review in the list") { shown("Lea Moss") }
        compose.onNodeWithText("Soft and warm.").assertExists()
        // The count goes from 2 to 3 with the new review.
        compose.onNodeWithText("3 Reviews").assertExists()
    }

    @Test
    fun tappedProductImageOpensTheGalleryAtItAndAThumbnailSwitchesImages() {
        val images = ArrayList(selectProduct(103).images!!)
        // as product detail's image pager hands a tapped image to the gallery
        ViewModelProvider(context as HomeActivity)[ProductDetailViewModel::class.java].productImage.value = ProductDetailsImageModel(1, images)
        val gallery = open(GalleryFragment())
        waitFor("the second image") { gallery.binding.viewPager.currentItem == 1 }
        assertEquals(2, gallery.binding.viewPager.adapter!!.itemCount)
        // The gallery marks the selection on the same image objects handed to it.
        assertTrue(images[1].isSelected)

        gallery.binding.rvAllProductImages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the first image") { gallery.binding.viewPager.currentItem == 0 }
        assertTrue(images[0].isSelected && !images[1].isSelected)
        gallery.binding.cvCancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(gallery.isAdded)
    }

    @Test
    fun pickedOptionGoesBackToProductDetailAndThePickerCloses() {
        val variations = ViewModelProvider(context as HomeActivity)[VariationViewModel::class.java]
        // Offers three options with "m" already chosen.
        variations.openVariationTag(listOf("s", "m", "l"), "m") // as a tapped attribute row offers its options
        val picker = open(VariationSelectionFragment().apply { arguments = Bundle().apply { putString("title", "Size") } })
        val rows = picker.binding.recyclerTwo
        waitFor("the options") { rows.childCount == 3 }
        val row = { i: Int -> rows.findViewHolderForAdapterPosition(i)!!.itemView }
        assertEquals("m", row(1).findViewById<TextView>(R.id.tv_option_name).text.toString())
        assertTrue(row(1).findViewById<RadioButton>(R.id.radio_button).isChecked)

        row(2).findViewById<RadioButton>(R.id.radio_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The pick goes to the shared view model, and the picker closes itself.
        assertEquals("l", variations.attributesLiveData.value)
        assertFalse(picker.isAdded)
    }

    /** As Home and the product list open a tapped product: kept as recently viewed, then its detail with its id. */
    private fun openProduct(id: Int): ProductDetailsFragment {
        selectProduct(id)
        return open(ProductDetailsFragment().apply { arguments = Bundle().apply { putInt("product_id", id) } })
    }

    @Test
    fun variableProductNeedsItsAttributesAndAddsTheChosenVariation() {
        val detail = openProduct(103)
        val rows = detail.binding.rvVariations
        // Waits for the one attribute row and the product's lowest price.
        waitFor("the size row") { rows.childCount == 1 && detail.binding.tvNewPrice.text.contains("39.00") }
        assertFalse(detail.binding.btnAddCart.isShown) // no variation chosen: add to cart isn't offered
        detail.binding.btnAddCart.performClick() // and a tap is refused too
        assertEquals("Please choose Size", ShadowToast.getTextOfLatestToast())
        assertTrue(ApiData.getCartProducts(context).isEmpty())

        rows.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = (context as HomeActivity).supportFragmentManager.fragments.last() as VariationSelectionFragment
        waitFor("the sizes") { picker.binding.recyclerTwo.childCount == 3 }
        picker.binding.recyclerTwo.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RadioButton>(R.id.radio_button).performClick()
        waitFor("the variation's price") { detail.binding.tvNewPrice.text.contains("45.00") } // the product shows its lowest, 39.00
        assertTrue(detail.binding.btnAddCart.isShown)

        detail.binding.btnAddCart.performClick()
        val line = ApiData.getCartProducts(context).single()
        assertEquals("1031", line.variationId)
        // The variation's id, 1031, takes the place of the product's 103 as the line's id, and it
        // is also kept as a string.
        assertEquals(1031, line.id)
        assertEquals("(Size, S)", line.attributes)
    }

    @Test
    fun simpleProductAddsDirectly() {
        val detail = openProduct(101)
        waitFor("the product") { detail.binding.tvNewPrice.text.contains("15.00") && detail.binding.btnAddCart.isShown }
        detail.binding.btnAddCart.performClick()
        val line = ApiData.getCartProducts(context).single()
        assertEquals(101, line.id)
        // A simple product's line has no variation id; its quantity is kept as the string "1".
        assertEquals(null, line.variationId)
        assertEquals("1", line.quantity)
    }
}
