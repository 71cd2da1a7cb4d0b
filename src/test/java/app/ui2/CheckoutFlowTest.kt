package app.ui2

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.ApplyCouponBinding
import app.config.AppConfigHolder
import app.binding.FragmentRedeemRewardsBinding
import app.rating.formatPriceWithSettings
import app.repository.LoginRepository
import app.repository.getUserProfile
import app.repository.userLogin
import app.rating.getDisplayPrices
import app.repository.SplashRepository
import app.ui.core.ApiResult
import app.ui.core.ApiUtils
import app.ui.core.RemoteDataSource
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.cart.CartProductItem
import app.vallerel.android.network.models.userProfile.Billing
import app.vallerel.android.network.models.userProfile.UserProfileData
import app.vallerel.android.ui.activities.HomeActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.StoreServer
import stubs.changedStore
import stubs.waitFor
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

/** The cart and the checkout steps against the stand-in store server. */
@RunWith(RobolectricTestRunner::class)
class CheckoutFlowTest {
    private var server = StoreServer(0).also { it.start() }
    private val wc get() = server.baseUrl() + "/api/wc/"
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        System.setProperty("vallerel.api.base", server.baseUrl())
        val context = ApplicationProvider.getApplicationContext<Context>()
        val api = RemoteDataSource().buildApi()
        val defaultData = runBlocking {
            ApiUtils.safeApiCall { SplashRepository(api).getDefaultData("${ApiConfig.default_v2_base_url}/api/default") }
        } as ApiResult.Success
        ApiData.saveDefaultData(context, Gson().toJson(defaultData.data))
        AppConfigHolder.defaultData = defaultData.data
        ApiData.saveSettingsData(context, Gson().toJson(runBlocking { api.getAppSettings(wc + "settings", emptyMap()) }))
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /** Serves store.json as [change] leaves it and opens Home again on it. */
    private fun serve(change: (JsonObject) -> Unit) {
        server.stop()
        server = StoreServer(0, changedStore(change)).also { it.start() }
        setUp()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("vallerel.api.base")
    }

    private fun currency() = Html.fromHtml(ApiData.getDefaultData(home).currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()

    private fun price(amount: String) = formatPriceWithSettings(amount, ApiData.getSettingsData(home)!!, currency())

    /** Puts [id] into the cart as Home's add-to-cart does: display prices formatted with the store's settings. */
    private fun addToCart(id: Int) {
        val body = HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI.create(wc + "products?include=$id")).build(), HttpResponse.BodyHandlers.ofString()
        ).body()
        val product = Gson().fromJson(body, Array<Value>::class.java).single { it.id == id }
        val prices = getDisplayPrices(product, ApiData.getDefaultData(home))
        val currency = currency()
        ApiData.addCartProduct(home, CartProductItem(
            id = product.id, name = product.name.toString(), quantity = "1",
            oldPrice = formatPriceWithSettings(prices.first, ApiData.getSettingsData(home)!!, currency),
            price = formatPriceWithSettings(prices.second, ApiData.getSettingsData(home)!!, currency),
            value = product, originalProduct = product, onSale = product.on_sale,
        ))
    }

    /** Logs in and keeps the login and the profile as the login screen does. */
    private fun logIn(email: String, password: String) = runBlocking {
        val repository = LoginRepository(RemoteDataSource().buildApi())
        val login = repository.userLogin(wc + "login", hashMapOf("username" to email, "password" to password))
        ApiData.saveLoginData(home, Gson().toJson(login))
        ApiData.saveUserProfileData(home, Gson().toJson(repository.getUserProfile(wc + "user/profile", "Bearer " + login.access_token)))
        home.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("isLoggedIn", true).apply()
    }

    /** The cart's apply-coupon row opens the coupon form. */
    private fun openCouponForm(cart: CartFragment): ApplyCouponBinding {
        cart.binding.cvApplyCoupon.performClick()
        home.supportFragmentManager.executePendingTransactions()
        return (home.supportFragmentManager.fragments.last() as ApplyCouponFragment).binding as ApplyCouponBinding
    }

    private fun openCart(): CartFragment {
        home.openBottomItem(ApiData.getDefaultData(home).theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!
            .first { it?.item_type == "cart" }!!)
        home.supportFragmentManager.executePendingTransactions()
        return home.supportFragmentManager.fragments.last { it is CartFragment } as CartFragment
    }

    /** The cart's checkout button, once the countries the address forms offer are loaded. */
    private fun checkoutFromCart() {
        val cart = openCart()
        waitFor("the countries") { ApiData.getAllCountries(home).isNotEmpty() }
        cart.binding.btnCheckout.performClick()
        home.supportFragmentManager.executePendingTransactions()
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun cartShowsTheTwoProductsAddedFromHomeAndItsTotalFollowsQuantityAndRemoval() {
        addToCart(102) // 18.00
        addToCart(101) // on sale: 15.00
        val cart = openCart()
        val list = cart.binding.rvCartProducts
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(price("33.00"), cart.binding.tvTotalAmount.text.toString())

        // the most recently added comes first: raise the T-shirt on sale to 2
        row(list, 0).findViewById<View>(R.id.iv_plus).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2", ApiData.getCartProducts(home).first { it.id == 101 }.quantity)
        assertEquals(price("48.00"), cart.binding.tvTotalAmount.text.toString())

        row(cart.binding.rvCartProducts, 1).findViewById<View>(R.id.iv_delete).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(101), ApiData.getCartProducts(home).map { it.id })
        assertEquals(price("30.00"), cart.binding.tvTotalAmount.text.toString())
    }

    @Test
    fun aValidCouponFromTheCartLowersTheTotalAnUnknownOrAppliedOneIsRefused() {
        addToCart(102) // 18.00
        addToCart(107) // 35.00
        val cart = openCart()
        val form = openCouponForm(cart)
        fun apply(code: String) {
            form.etCoupon.setText(code)
            form.btnApplyCoupon.performClick()
        }

        apply("nosuchcode")
        waitFor("the refusal") { form.tvCouponStatus.text.toString() == "Invalid coupon code." }

        apply("welcome10") // 10 % off
        waitFor("the discount") { cart.binding.tvTotalAmount.text.toString() == price("47.70") }
        assertEquals("-" + price("5.30"), cart.binding.tvCouponDiscountAmount.text.toString())
        assertEquals(View.VISIBLE, cart.binding.tvCouponDiscountAmount.visibility)

        form.tvCouponStatus.text = ""
        apply("WELCOME10".lowercase())
        assertEquals("Coupon Already Applied", form.tvCouponStatus.text.toString())
    }

    @Test
    fun aCouponBelowItsMinimumSpendIsRefusedAndAnotherOneStillApplies() {
        addToCart(102) // 18.00; minus5 needs 30.00
        val cart = openCart()
        val form = openCouponForm(cart)
        form.etCoupon.setText("minus5")
        form.btnApplyCoupon.performClick()
        waitFor("the refusal") {
            form.tvCouponStatus.text.toString() == "Your subtotal is lower than the minimum required amount or higher than the maximum required amount."
        }
        assertEquals(price("18.00"), cart.binding.tvTotalAmount.text.toString())

        form.etCoupon.setText("welcome10")
        form.btnApplyCoupon.performClick()
        waitFor("the discount") { cart.binding.tvTotalAmount.text.toString() == price("16.20") }
    }

    @Test
    fun aCouponThatExcludesSaleItemsLeavesTheProductOnSaleAtItsPrice() {
        addToCart(102) // 18.00
        addToCart(101) // on sale: 15.00; welcome10 excludes sale items
        val cart = openCart()
        val form = openCouponForm(cart)
        form.etCoupon.setText("welcome10")
        form.btnApplyCoupon.performClick()
        waitFor("the applied coupon") { form.tvCouponStatus.text.toString() == home.getString(R.string.applicable) }
        assertEquals("-" + price("1.80"), cart.binding.tvCouponDiscountAmount.text.toString())
        assertEquals(price("31.20"), cart.binding.tvTotalAmount.text.toString())
    }

    @Test
    fun anotherCouponAfterAnIndividualUseOneLeavesOnlyItsDiscount() {
        addToCart(102) // 18.00
        addToCart(107) // 35.00
        val cart = openCart()
        val form = openCouponForm(cart)
        form.etCoupon.setText("welcome10") // individual use, 10 % off
        form.btnApplyCoupon.performClick()
        waitFor("the discount") { cart.binding.tvTotalAmount.text.toString() == price("47.70") }

        form.tvCouponStatus.text = ""
        form.etCoupon.setText("minus5")
        form.btnApplyCoupon.performClick()
        waitFor("the second answer") { form.tvCouponStatus.text.toString() == home.getString(R.string.applicable) }
        assertEquals(price("47.70"), cart.binding.tvTotalAmount.text.toString())
    }

    @Test
    fun theCartLoadsTheCountriesFromTheirOwnRouteWhenTheStoreNamesNone() {
        val data = Gson().toJsonTree(ApiData.getDefaultData(home)).asJsonObject
        data.getAsJsonObject("api_version_info").add("api_ams_wc_get_countries", JsonObject())
        ApiData.saveDefaultData(home, data.toString())
        AppConfigHolder.defaultData = ApiData.getDefaultData(home)
        openCart()
        waitFor("the countries") { ApiData.getAllCountries(home).isNotEmpty() }
    }

    @Test
    fun aLoggedInUserRedeemsPointsFromTheCartAndTheTotalDropsByTheServersDiscount() {
        logIn("jane@example.org", "secret-pass-1") // 450 points, 100 points = 1.00
        addToCart(102) // 18.00
        addToCart(107) // 35.00
        val cart = openCart()
        cart.binding.cvRedeemRewards.performClick()
        home.supportFragmentManager.executePendingTransactions()
        val screen = home.supportFragmentManager.fragments.last() as RedeemRewardsFragment
        val form = screen.binding
        waitFor("the balance") { form.etCoupon.isEnabled && form.tvRewardPoints.text.toString() == "450 pts" }

        form.etCoupon.setText("1000")
        form.btnRedeemRewards.performClick()
        assertEquals("Your input can't be greater than your points balance.", form.tvCouponStatus.text.toString())

        form.etCoupon.setText("200")
        form.btnRedeemRewards.performClick()
        waitFor("the rewards discount") { cart.binding.tvTotalAmount.text.toString() == price("51.00") }
        assertEquals("-" + price("2.00"), cart.binding.tvRewardsAmount.text.toString())
    }

    @Test
    fun withoutPartialRedemptionTheWholeBalanceIsPrefilledWithItsWorthAndRedeemed() {
        serve { data ->
            data.getAsJsonObject("rewards").apply {
                addProperty("wc_points_rewards_partial_redemption_enabled", "no")
                addProperty("wc_points_rewards_cart_max_discount", "")
            }
        }
        logIn("jane@example.org", "secret-pass-1") // 450 points, 100 points = 1.00
        addToCart(102) // 18.00
        addToCart(107) // 35.00
        val cart = openCart()
        cart.binding.cvRedeemRewards.performClick()
        home.supportFragmentManager.executePendingTransactions()
        val form = (home.supportFragmentManager.fragments.last() as RedeemRewardsFragment).binding
        waitFor("the prefilled points") { form.tvRewardPoints.text.toString() == "450 pts" && form.etCoupon.text.isNotEmpty() }
        assertEquals("450", form.etCoupon.text.toString())
        assertEquals("Points Worth: ${currency()}4.5", form.tvCouponStatus.text.toString())

        form.btnRedeemRewards.performClick()
        waitFor("the rewards discount") { cart.binding.tvTotalAmount.text.toString() == price("48.50") }
    }

    @Test
    fun aGuestFillsBillingDetailsFromTheCartAMissingFieldFirstAndReachesTheShippingStepWithTheAddressKept() {
        addToCart(102)
        checkoutFromCart()
        val billing = home.supportFragmentManager.fragments.last() as BillingDetailsFragment
        with(billing.binding) {
            etName.setText("Max"); etLastName.setText("Muster"); etEmail.setText("max@example.org")
            etPhone.setText("+4930555111"); spinnerCountry.setText("United States (US)"); etAddress.setText("1 Main St")
            spinnerState.setText("New York"); etZip.setText("10001")
            btnSubmit.performClick()
            assertEquals(billing.getString(R.string.blilling_city), layoutCity.error.toString())
            etCity.setText("New York")
            btnSubmit.performClick()
        }
        home.supportFragmentManager.executePendingTransactions()
        // billing is the shipping destination: untick "ship to a different address"
        val shipping = home.supportFragmentManager.fragments.last() as ShippingDetailsFragment
        shipping.binding.iconView.performClick()
        shipping.binding.actionButton.performClick()
        home.supportFragmentManager.executePendingTransactions()
        val address = home.supportFragmentManager.fragments.last() as AddressFragment
        assertEquals("1 Main St, New York, New York, United States (US), 10001", address.binding.tvShippingAddress.text.toString())
        address.binding.ivCreateAccount.performClick() // no account this time
        address.binding.amsButton.performClick()
        home.supportFragmentManager.executePendingTransactions()
        (home.supportFragmentManager.fragments.last() as AdditionalFieldsFragment).binding.amsButton.performClick()
        home.supportFragmentManager.executePendingTransactions()
        assertEquals(ShippingFragment::class.java, home.supportFragmentManager.fragments.last().javaClass)
        val kept = ApiData.getLocalShippingData(home)!!
        assertEquals(listOf("Max", "1 Main St", "NY", "US", "10001"), listOf(kept.first_name, kept.address_1, kept.state, kept.country, kept.postcode))
        assertEquals("max@example.org", ApiData.getLocalBillingData(home)!!.email)
    }

    @Test
    fun withTheCheckoutFieldEditorPluginAGuestFillsItsFieldsAndReachesTheShippingStep() {
        serve { it.getAsJsonObject("default_data").getAsJsonArray("active_plugins").add(JsonParser.parseString(
            """{"plugin": "woocommerce-checkout-field-editor/woocommerce-checkout-field-editor.php", "name": "Checkout Field Editor", "version": "1.8.0"}""")) }
        addToCart(102)
        checkoutFromCart()
        val editor = shown<CheckoutFieldEditorFragment>().binding
        waitFor("the plugin's fields") { editor.listLayout.childCount > 0 }
        val fields = (0 until editor.listLayout.childCount).map { editor.listLayout.getChildAt(it) }.filterIsInstance<TextInputLayout>()
        mapOf("First name" to "Max", "Last name" to "Muster", "Country / Region" to "Germany", "Address line 1" to "Hauptstr. 2",
            "City" to "Berlin", "Postcode / ZIP" to "10115", "Phone" to "030123456", "Email" to "max@example.org")
            .forEach { (hint, text) -> fields.single { it.hint.toString() == hint }.editText!!.setText(text) }
        editor.iconOne.performClick() // no account this time
        editor.iconTwo.performClick() // no other shipping address
        editor.actionButton.performClick()
        home.supportFragmentManager.executePendingTransactions()
        shown<AdditionalFieldsFragment>().binding.amsButton.performClick()
        home.supportFragmentManager.executePendingTransactions()
        assertEquals(ShippingFragment::class.java, shown<Fragment>().javaClass)
        val kept = ApiData.getLocalBillingData(home)!!
        assertEquals(listOf("Max", "DE", "030123456", "max@example.org"), listOf(kept.first_name, kept.country, kept.phone, kept.email))
    }

    @Test
    fun aLoggedInUserSeesTheServersAddressesAtCheckoutEditsTheShippingOneAndTheServerKeepsIt() {
        logIn("jane@example.org", "secret-pass-1")
        addToCart(102)
        checkoutFromCart()
        val address = home.supportFragmentManager.fragments.last() as AddressFragment
        waitFor("the saved addresses") { address.binding.tvShippingAddress.text.toString() == "Hauptstr. 1, Berlin, Germany, 10115" }
        assertEquals("Hauptstr. 1, Berlin, Germany, 10115", address.binding.tvBillingAddress.text.toString())

        address.binding.ivEditShipping.performClick()
        home.supportFragmentManager.executePendingTransactions()
        val shipping = home.supportFragmentManager.fragments.last() as ShippingDetailsFragment
        with(shipping.binding) {
            assertEquals("Hauptstr. 1", inputOne.text.toString())
            inputOne.setText("Friedrichstr. 5"); dropdownTwo.setText("Berlin")
            actionButton.performClick()
        }
        home.supportFragmentManager.executePendingTransactions()
        (home.supportFragmentManager.fragments.last() as AddressFragment).binding.amsButton.performClick()
        home.supportFragmentManager.executePendingTransactions()
        (home.supportFragmentManager.fragments.last() as AdditionalFieldsFragment).binding.amsButton.performClick()
        waitFor("the shipping step") { home.supportFragmentManager.fragments.last() is ShippingFragment }

        val profile = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(wc + "user/profile"))
            .header("Authorization", "Bearer " + ApiData.getLoginData(home)!!.access_token).build(), HttpResponse.BodyHandlers.ofString()).body()
        val kept = Gson().fromJson(profile, UserProfileData::class.java)
        assertEquals("Friedrichstr. 5", kept.shipping!!.address_1)
        assertEquals("Hauptstr. 1", kept.billing!!.address_1)
    }

    /** Checks the option labelled [label] in a checkout choice list and presses its continue button. */
    private fun choose(list: ViewGroup, label: String, continueId: Int) {
        val group = list.getChildAt(0) as RadioGroup
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.single { it.text.startsWith(label) }.isChecked = true
        list.findViewById<View>(continueId).performClick()
        home.supportFragmentManager.executePendingTransactions()
    }

    private inline fun <reified T : Fragment> shown(): T = home.supportFragmentManager.fragments.last() as T

    /** From the cart's checkout to the shipping step, as the address step goes on (the address is saved by then). */
    private fun openShipping(): ShippingFragment {
        openCart().binding.btnCheckout.performClick()
        home.supportFragmentManager.executePendingTransactions()
        home.showFragment(ShippingFragment(), true)
        home.supportFragmentManager.executePendingTransactions()
        return shown()
    }

    /** From the cart's checkout through the shipping step (flat rate) to the payment step's [gateway]. */
    private fun payWith(gateway: String) {
        val list = openShipping().binding.shippingMethodsComposeView
        waitFor("the shipping methods") { (list.getChildAt(0) as RadioGroup).childCount > 0 }
        choose(list, "Flat rate", R.id.shipping_continue)
        val payment = shown<PaymentMethodFragment>().binding.paymentMethodsComposeView
        waitFor("the gateways") { (payment.getChildAt(0) as RadioGroup).childCount > 0 }
        choose(payment, gateway, R.id.payment_continue)
    }

    private fun labels(list: ViewGroup) = (list.getChildAt(0) as RadioGroup).let { g -> (0 until g.childCount).map { (g.getChildAt(it) as RadioButton).text.toString() } }

    @Test
    fun theShippingStepListsTheServersMethodsForTheSavedAddressAndThePaymentStepFollowsTheChosenOne() {
        addToCart(102) // 18.00: no free shipping (from 50.00)
        ApiData.saveLocalBillingData(home, Billing(address_1 = "Hauptstr. 2", city = "Berlin", country = "DE", email = "max@example.org",
            first_name = "Max", last_name = "Muster", phone = "030123456", postcode = "10115"))
        val shipping = openShipping()
        val list = shipping.binding.shippingMethodsComposeView
        waitFor("the shipping methods") { (list.getChildAt(0) as RadioGroup).childCount > 0 }
        assertEquals(listOf("Flat rate: ${currency()}4.90", "Local pickup: ${currency()}0.00"), labels(list))

        choose(list, "Flat rate", R.id.shipping_continue)
        assertEquals("4.90", ApiData.getShippingMethodResponse(home)!!.cost)
        val payment = shown<PaymentMethodFragment>().binding.paymentMethodsComposeView
        waitFor("the gateways") { (payment.getChildAt(0) as RadioGroup).childCount > 0 }
        assertEquals(listOf("Direct bank transfer", "Cash on delivery", "PayPal"), labels(payment))
    }

    @Test
    fun cashOnDeliveryCreatesTheOrderFromTheCartShowsSuccessAndEmptiesTheCart() {
        logIn("jane@example.org", "secret-pass-1")
        addToCart(102) // 18.00
        addToCart(107) // 35.00
        val lines = ApiData.getCartProducts(home).map { it.id.toString() to it.quantity.toInt() }
        payWith("Cash on delivery")
        waitFor("the order") { (shown<Fragment>() as? PaymentsFragment)?.binding?.llRedirection?.visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        home.supportFragmentManager.executePendingTransactions()
        val result = shown<TransactionResultFragment>().binding
        assertEquals(home.getString(R.string.thank_you), result.tvTransactionLabel.text.toString())
        assertEquals(0, ApiData.getCartProducts(home).size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6)) // the payment screen's timers don't outlive it
        assertSame(result, shown<TransactionResultFragment>().binding)

        val login = ApiData.getLoginData(home)!!
        val orders = runBlocking { RemoteDataSource().buildApi().getOrders(wc + "orders", ApiUtils().getHeaders("Bearer " + login.access_token), emptyMap()) }
        val order = orders.single()
        assertEquals("cod", order.payment_method)
        assertEquals(lines, order.line_items!!.map { it.product_id to it.quantity })
        assertEquals("57.90", order.total) // with the flat rate
    }

    @Test
    fun aGatewayWithAPaymentPageOpensTheOrdersPaymentUrlInTheWebViewAndTheOrderOnceMarkedPaidEndsOnTheSuccessScreen() {
        logIn("jane@example.org", "secret-pass-1")
        addToCart(102)
        payWith("PayPal")
        val web = shown<PaymentsFragment>().binding.wvPayments
        waitFor("the payment page") { web.visibility == View.VISIBLE }
        val url = shadowOf(web.browser).lastLoadedUrl
        assertTrue(url.startsWith(server.baseUrl() + "/checkout/order-pay/"))

        server.markPaid(url.substringAfter("/order-pay/").substringBefore("/").toInt())
        waitFor("the result") { // the status poll every 10 s, the redirection 5 s after its answer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            home.supportFragmentManager.executePendingTransactions()
            shown<Fragment>() is TransactionResultFragment
        }
        assertEquals(home.getString(R.string.thank_you), shown<TransactionResultFragment>().binding.tvTransactionLabel.text.toString())
    }
}
