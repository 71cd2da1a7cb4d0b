package app.ui2

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollAction
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.AnimationActivity
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.android.ui.activities.MainActivity
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StoreServer
import stubs.changedStore
import stubs.waitFor
import java.net.URI
import java.util.Locale
import android.widget.TextView
import android.view.View
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollTo
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextReplacement
import app.repository.LoginRepository
import app.repository.userLogin
import app.ui.core.RemoteDataSource
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast

/** The account area (settings, language, orders, profile) against the stand-in store server, the language feature on. */
@RunWith(RobolectricTestRunner::class)
class AccountFlowTest {
    /**
     * Port 0 picks a free port; the language feature's status is set to 1 so the account area
     * offers the language screen.
     */
    private val server = StoreServer(0, changedStore { data ->
        data.getAsJsonObject("default_data").getAsJsonObject("theme").getAsJsonObject("subscription_add_ons")
            .getAsJsonObject("language_support_feature").addProperty("status", 1)
    })
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The preferences file holding login, cart, language and cached default data.
     */
    private val prefs get() = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
    private lateinit var home: HomeActivity

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        server.start()
        // Set before anything is fetched or Home is built, so every app request reaches this
        // server.
        System.setProperty("vallerel.api.base", server.baseUrl())
        // Home starts from the saved default and settings data, so both are stored before it is
        // built.
        ApiData.saveDefaultData(context, URI.create(server.baseUrl() + "/api/default").toURL().readText())
        ApiData.saveSettingsData(context, URI.create(server.baseUrl() + "/api/settings").toURL().readText())
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("vallerel.api.base")
    }

    private fun <F : Fragment> open(fragment: F): F {
        home.showFragment(fragment, false)
        // Runs the transaction so the fragment's view exists when it is returned.
        home.supportFragmentManager.executePendingTransactions()
        return fragment
    }

    /**
     * The last fragment in the manager is the one shown on top.
     */
    private fun top() = home.supportFragmentManager.fragments.last()

    private fun tapAccountTab() {
        // The fifth child of the bottom bar is the Account tab.
        home.mBinding.bottomBar.getChildAt(4).performClick()
        home.supportFragmentManager.executePendingTransactions()
    }

    @Test
    fun settingsFromProfileOpensLanguageSelectionAndResetsTheAppToGettingStarted() {
        // State that the reset below must remove.
        prefs.edit().putBoolean("isLoggedIn", true).putString("cart_products", "[]").putString("selected_language_code", "de").apply()
        val profile = open(ProfileFragment())
        profile.binding.clSettings.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(top() is SettingsFragment)

        compose.onNodeWithText("Language").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(top() is LanguageFragment)
        (top() as LanguageFragment).binding.let { it as app.binding.FragmentLanguageBinding }.amsLanguageView.amsTitleBar
            .findViewById<android.view.View>(R.id.iv_left).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(top() is SettingsFragment)

        compose.onNodeWithText("Reset app").performClick()
        // Reset removes the login flag, the cart and the chosen language, then starts
        // MainActivity.
        assertFalse(prefs.contains("isLoggedIn"))
        assertNull(prefs.getString("cart_products", null))
        assertNull(prefs.getString("selected_language_code", null))
        val reset = shadowOf(home).nextStartedActivity
        assertEquals(MainActivity::class.java.name, reset.component!!.className)

        // the restarted launcher shows the getting-started screen: Skip goes home from the cached default data,
        // Get started fetches the store's default data first and saves it
        fun homeAfter(button: (GettingStartedFragment) -> View) {
            // Built from the reset intent, so it starts as the reset leaves the app.
            val launcher = Robolectric.buildActivity(MainActivity::class.java, reset).setup().get()
            button(launcher.supportFragmentManager.findFragmentById(R.id.container) as GettingStartedFragment).performClick()
            // Continue fetches before starting Home, so the started activity is awaited.
            waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
            assertEquals(HomeActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        }
        homeAfter { it.binding.tvSkip }
        // With the cached copy removed, api_version_info can only come from data Get started
        // fetched and saved.
        prefs.edit().remove("default_data").apply()
        homeAfter { it.binding.btnContinue }
        assertTrue(prefs.getString("default_data", "")!!.contains("api_version_info"))
    }

    @Test
    fun choosingALanguageSavesItAndTheRestartedAppFollowsIt() {
        // After the restart this becomes "German".
        prefs.edit().putString("language", "English (United States)").apply()
        open(LanguageFragment())
        // Deutsch may lie outside the visible part of the list.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Deutsch"))
        compose.onNodeWithText("Deutsch").performClick()
        compose.onNodeWithText(context.getString(R.string.want_to_change_language)).assertExists()
        compose.onNodeWithText("Cancel").performClick()
        // Cancel leaves no language saved.
        assertNull(prefs.getString("selected_language_code", null))

        compose.onNodeWithText("Deutsch").performClick()
        compose.onNodeWithText("Yes").performClick()
        assertEquals("de", prefs.getString("selected_language_code", null))
        assertEquals("German", prefs.getString("selected_language_name", null))
        // Choosing restarts through AnimationActivity, which starts MainActivity and finishes
        // itself.
        val restart = shadowOf(home).nextStartedActivity
        assertEquals(AnimationActivity::class.java.name, restart.component!!.className)

        val animation = Robolectric.buildActivity(AnimationActivity::class.java, restart).setup().get()
        val launcher = shadowOf(animation).nextStartedActivity
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)
        assertTrue(animation.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        // MainActivity updates the saved language name on its own time, so it is awaited; default
        // locale and resources then follow "de".
        waitFor { prefs.getString("language", "") == "German" }
        assertEquals("de", Locale.getDefault().language)
        assertEquals("de", main.resources.configuration.locales[0].language)
    }

    @Test
    fun theBackKeyOnAScreenOpenedFromTheAccountTabReturnsToItAndOnTheTabClosesTheApp() {
        logIn("jane@example.org", "secret-pass-1")
        tapAccountTab()
        // Presses back through the dispatcher, then idles so the pop runs before the next check.
        fun back() = home.onBackPressedDispatcher.onBackPressed().also { shadowOf(Looper.getMainLooper()).idle() }
        for (row in listOf("Settings", "Change password")) {
            compose.onNodeWithText(row).performScrollTo().performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Each row opens another screen; back returns to the tab without finishing Home.
            assertFalse(top() is ProfileFragment2)
            back()
            assertTrue(top() is ProfileFragment2)
            assertFalse(home.isFinishing)
        }
        // Back on the Account tab itself finishes Home.
        back()
        assertTrue(home.isFinishing)
    }

    /** Logs in through the app's login repository and keeps the login as the login screen does. */
    private fun logIn(email: String, password: String) = runBlocking {
        // Throws when the server refuses the credentials; the password and deletion tests rely on
        // that.
        val login = LoginRepository(RemoteDataSource().buildApi())
            .userLogin(server.baseUrl() + "/api/wc/login", hashMapOf("username" to email, "password" to password))
        // Stored as JSON of the repository's model, the form getLoginData reads back.
        ApiData.saveLoginData(context, Gson().toJson(login))
        prefs.edit().putBoolean("isLoggedIn", true).apply()
    }

    @Test
    fun composeChangePasswordRefusesAMismatchAndChangesThePasswordOnTheServer() {
        logIn("jane@example.org", "secret-pass-1")
        open(ChangePasswordFragment())
        // Matching on the editable field with this label avoids the error line that repeats it.
        fun fill(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)
        fill("Current password", "secret-pass-1")
        fill("New password", "new-pass-22")
        fill("Confirm the new password", "new-pass-23")
        compose.onNodeWithText("Save").performClick()
        compose.onAllNodesWithText("Confirm the new password").assertCountEquals(2) // the field and its error line

        fill("Confirm the new password", "new-pass-22")
        compose.onNodeWithText("Save").performClick()
        // The change goes to the server, so its toast is awaited.
        waitFor { ShadowToast.getTextOfLatestToast() == "Your password has been changed" }
        // Afterwards the old password is refused and the new one accepted.
        assertTrue(runCatching { logIn("jane@example.org", "secret-pass-1") }.isFailure)
        logIn("jane@example.org", "new-pass-22")
    }

    /**
     * Raw calls for server-side setup the app shows no screen for here; register needs no
     * Authorization.
     */
    private fun post(route: String, body: String, auth: String? = null): String {
        val request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/api/wc/" + route))
            .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body))
        auth?.let { request.header("Authorization", it) }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body()
    }

    /** Keeps the logged-in user's profile as the login screen does after a login. */
    private fun saveProfile() {
        val login = ApiData.getLoginData(context)!!
        val request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/api/wc/user/profile"))
            .header("Authorization", login.token_type + " " + login.access_token).build()
        // The Compose profile shows the user's name and email from this saved copy.
        ApiData.saveUserProfileData(context, HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body())
    }

    private fun openOrders(): MyOrdersFragment {
        val profile = open(ProfileFragment())
        profile.binding.clOrders.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return top() as MyOrdersFragment
    }

    @Test
    fun myOrdersFromProfileListsTheOrdersAndOpensOneAndANewUserSeesNone() {
        logIn("jane@example.org", "secret-pass-1")
        val login = ApiData.getLoginData(context)!!
        // Created on the server first, so the list's first row is this order; its id comes from
        // the answer.
        val created = JsonParser.parseString(post("createorder",
            """{"payment_method":"cod","line_items":[{"product_id":101,"quantity":2}]}""",
            login.token_type + " " + login.access_token)).asJsonObject
        val id = created.get("id").asString

        val orders = openOrders()
        val list = orders.binding.ordersRecycler
        // The orders load asynchronously; row 0 appears once they arrive.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("#$id", row.findViewById<TextView>(R.id.tv_order_number).text.toString())
        assertEquals(View.GONE, orders.binding.rlNoOrders.visibility)

        row.findViewById<View>(R.id.cl_root).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = top() as OrderDetailsFragment
        assertEquals("#$id", details.binding.tvOrderIdNumber.text.toString())
        val item = details.binding.rvProductDetails.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Classic T-shirt", item.findViewById<TextView>(R.id.tv_product_name).text.toString())
        assertEquals("2", item.findViewById<TextView>(R.id.tv_product_quantity).text.toString())
        // Only the ending is compared, since the shown total carries a currency in front.
        assertTrue(details.binding.tvTotalAmount.text.toString().endsWith(created.get("total").asString))

        // A new user has no orders, so the list must show its empty state.
        post("register", """{"email":"no.orders@example.org","password":"fresh-pass-3"}""")
        logIn("no.orders@example.org", "fresh-pass-3")
        val none = openOrders()
        waitFor { none.binding.rlNoOrders.visibility == View.VISIBLE }
        assertEquals(0, none.binding.ordersRecycler.adapter!!.itemCount)
    }

    @Test
    fun orderDetailsShowTheSubtotalBeforeTheCouponDiscount() {
        logIn("jane@example.org", "secret-pass-1")
        val login = ApiData.getLoginData(context)!!
        val created = JsonParser.parseString(post("createorder",
            """{"payment_method":"cod","line_items":[{"product_id":101,"quantity":2}],"coupon_lines":[{"code":"minus5"}]}""",
            login.token_type + " " + login.access_token)).asJsonObject
        // The line's subtotal before the minus5 discount, which the details must show.
        val subtotal = created.getAsJsonArray("line_items")[0].asJsonObject.get("subtotal").asString

        val orders = openOrders()
        waitFor { orders.binding.ordersRecycler.findViewHolderForAdapterPosition(0) != null }
        orders.binding.ordersRecycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cl_root).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = top() as OrderDetailsFragment
        assertTrue(details.binding.tvSubtotalAmount.text.toString().endsWith(subtotal))
    }

    @Test
    fun composeProfileShowsTheUserLogsOutAndASecondUserDeletesTheAccount() {
        logIn("jane@example.org", "secret-pass-1")
        saveProfile()
        tapAccountTab()
        compose.onNodeWithText("Jane Doe").assertExists()
        compose.onNodeWithText("jane@example.org").assertExists()
        // The first click opens a confirmation whose Logout button is the last matching node.
        compose.onNodeWithText("Logout").performScrollTo().performClick()
        compose.onAllNodesWithText("Logout").onLast().performClick()
        assertFalse(prefs.getBoolean("isLoggedIn", true))
        assertNull(prefs.getString("login_data", null))
        // After logout the profile shows a guest.
        compose.onNodeWithText("Guest").assertExists()

        post("register", """{"email":"leaving@example.org","password":"fresh-pass-4"}""")
        logIn("leaving@example.org", "fresh-pass-4")
        saveProfile()
        tapAccountTab()
        // The first onLast opens the confirmation; the second hits its Delete account button.
        compose.onAllNodesWithText("Delete account").onLast().performScrollTo().performClick()
        compose.onNodeWithText(context.getString(R.string.want_to_delete_account)).assertExists()
        compose.onAllNodesWithText("Delete account").onLast().performClick()
        // Deletion is a server call, so the cleared login flag is awaited.
        waitFor { !prefs.getBoolean("isLoggedIn", true) }
        assertNull(prefs.getString("login_data", null))
        // A deleted account can no longer log in.
        assertTrue(runCatching { logIn("leaving@example.org", "fresh-pass-4") }.isFailure)
    }

    @Test
    fun myOrdersListsAndOpensAnOrderOfAProductWithoutAnImage() {
        // A second server where product 107 has no images, to check an order line without one.
        val bare = StoreServer(0, changedStore { data ->
            data.getAsJsonArray("products").map { it.asJsonObject }.single { it.get("id").asInt == 107 }.add("images", JsonArray())
        }).also { it.start() }
        // Switched to the second server; finally stops it and stop() clears the property.
        System.setProperty("vallerel.api.base", bare.baseUrl())
        try {
            logIn("jane@example.org", "secret-pass-1")
            val login = ApiData.getLoginData(context)!!
            HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(bare.baseUrl() + "/api/wc/createorder"))
                .header("Content-Type", "application/json").header("Authorization", login.token_type + " " + login.access_token)
                .POST(HttpRequest.BodyPublishers.ofString("""{"payment_method":"cod","line_items":[{"product_id":107,"quantity":1}]}""")).build(),
                HttpResponse.BodyHandlers.ofString())

            val list = openOrders().binding.ordersRecycler
            waitFor { list.findViewHolderForAdapterPosition(0) != null }
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cl_root).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val item = (top() as OrderDetailsFragment).binding.rvProductDetails.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Leather Belt", item.findViewById<TextView>(R.id.tv_product_name).text.toString())
        } finally {
            bare.stop()
        }
    }
}
