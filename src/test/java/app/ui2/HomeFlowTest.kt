package app.ui2

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.PageDetailBinding
import app.binding.RefreshListBinding
import app.binding.WebPageBinding
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.android.ui.activities.MainActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import databinding.FragmentCategoryBinding
import config.ApiCredentials
import fragments.ProductListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StoreServer
import stubs.changedStore
import stubs.texts
import stubs.waitFor
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.net.URI
import java.time.Duration
import zendesk.chat.Chat
import zendesk.chat.ChatLog

/** The home area's screens from the program's start against the stand-in store server. */
@RunWith(RobolectricTestRunner::class)
class HomeFlowTest {
    private var server: StoreServer? = null
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs get() = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Serves store.json as [change] leaves it and keeps its default data and settings as the start flow does. */
    private fun serve(change: (JsonObject) -> Unit = {}) {
        server = StoreServer(0, changedStore { change(it.getAsJsonObject("default_data")) }).also { it.start() }
        System.setProperty("vallerel.api.base", server!!.baseUrl())
        ApiData.saveDefaultData(context, URI.create(server!!.baseUrl() + "/api/default").toURL().readText())
        ApiData.saveSettingsData(context, URI.create(server!!.baseUrl() + "/api/wc/settings").toURL().readText())
    }

    @After
    fun stop() {
        server?.stop()
        System.clearProperty("vallerel.api.base")
    }

    private fun started(activity: android.app.Activity) = shadowOf(activity).peekNextStartedActivity()?.component?.className

    /** Starts the launcher and lets the start flow's clock run until it starts the next Activity. */
    private fun launch(): MainActivity {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); started(launcher) != null }
        return launcher
    }

    private fun addOns(defaultData: JsonObject) = defaultData.getAsJsonObject("theme").getAsJsonObject("subscription_add_ons")

    /** Serves a store with the multi-site feature on and [stores] (a JSON list) as its connected stores. */
    private fun serveConnectedStores(stores: String) = serve { d ->
        d.addProperty("service", 4)
        addOns(d).getAsJsonObject("multisite_support_feature").addProperty("status", 1)
        d.add("multisite_connected_stores", JsonParser.parseString(stores))
    }

    @Test
    fun severalStoresOpenTheStorePickerAndTheRestartedAppSpeaksForTheChosenOne() {
        serveConnectedStores(
            """[{"client_id":"de-1","client_secret":"s-de","country_iso":"DE","country_name":"Germany","app_name":"Shop DE","show_app_name":1,"is_parent":1,"store_url":"http://de.example"},
                {"client_id":"fr-1","client_secret":"s-fr","country_iso":"FR","country_name":"France","app_name":"Shop FR","show_app_name":1,"is_parent":0,"store_url":"http://fr.example"}]""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is MultiSiteFragment }
        val picker = (activity.supportFragmentManager.findFragmentById(R.id.container) as MultiSiteFragment).amsmergeapp
        val list = picker.getChildAt(0) as RecyclerView
        waitFor { list.childCount == 2 }
        assertEquals("Shop FR", list.getChildAt(1).findViewById<TextView>(R.id.txt_multi_site_head).text)
        list.getChildAt(1).performClick()
        (picker.getChildAt(1) as Button).performClick()
        assertEquals("fr-1", prefs.getString("client_id", ""))
        assertEquals("s-fr", prefs.getString("client_secret", ""))
        assertTrue(prefs.getBoolean("multiSite", false))
        assertEquals("Shop FR", prefs.getString("MergeAppName", ""))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // a new process starts with nothing in memory: the launcher reads the saved store back for its requests
        ApiCredentials.clientId = ""
        ApiCredentials.clientSecret = ""
        server!!.clientIds.clear()
        assertEquals(HomeActivity::class.java.name, started(launch()))
        assertEquals(setOf("fr-1"), server!!.clientIds.toSet())
    }

    @Test
    fun theOneStoreOfTheDevicesCountryIsTakenWithoutThePickerAndItsCredentialsKept() {
        serveConnectedStores(
            """[{"client_id":"de-1","client_secret":"s-de","country_iso":"DE","app_name":"Shop DE","is_parent":1},
                {"client_id":"us-1","client_secret":"s-us","country_iso":"US","app_name":"Shop US","is_parent":0}]""")
        assertEquals(HomeActivity::class.java.name, started(launch())) // the device's country is US
        assertEquals("us-1", prefs.getString("client_id", ""))
        assertEquals("Shop US", prefs.getString("MergeAppName", ""))
        assertEquals("s-us", ApiCredentials.clientSecret)
    }

    @Test
    fun theStoresThemeWithItsAddOnsCanBeHandedOnSerialized() {
        serve { d ->
            addOns(d).add("customer_support_modules", JsonParser.parseString(
                """{"status":1,"data":[{"module":"zendesk","module_status":1,"module_data":{"module_account_key":"acc-42"}}]}"""))
        }
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(ApiData.getDefaultData(context).theme)
    }

    private fun openMyApps(token: String): Pair<HomeActivity, MyAppsFragment> {
        serve()
        prefs.edit().putString("admin_token", token).apply()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, home.mBinding.ivAllApps.visibility)
        home.mBinding.ivAllApps.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return home to home.supportFragmentManager.fragments.last() as MyAppsFragment
    }

    @Test
    fun myAppsListsSearchesAndPicksTheAccountsShopAppsThenLogsOut() {
        val (home, myApps) = openMyApps("builder-token-7f3a")
        val view = myApps.binding.myAppsView
        val titles = { view.mainListAdapter.snapshot().items.map { it.title } }
        waitFor { titles().isNotEmpty() }
        // WooCommerce apps only (product=woocommerce)
        assertEquals(listOf("Vallerel Test Shop", "Vallerel Outlet"), titles())
        view.searchText!!.text = "outlet"
        view.searchText!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { titles() == listOf("Vallerel Outlet") }

        myApps.onItemClick(view.mainListAdapter.snapshot().items.single())
        assertEquals("client-9", prefs.getString("client_id", ""))
        assertEquals("secret-9", ApiCredentials.clientSecret)
        assertEquals(MainActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        view.findViewById<View>(R.id.ams_my_apps_logout).performClick()
        waitFor { !prefs.contains("admin_token") }
        assertEquals("0", prefs.getString("client_id", ""))
        assertEquals("", ApiCredentials.accessToken)
        assertEquals(MainActivity::class.java.name, started(home))
    }

    @Test
    fun myAppsWithARefusedSessionLogsOut() {
        val (home, _) = openMyApps("stale-token")
        waitFor { started(home) != null }
        assertEquals(MainActivity::class.java.name, started(home))
        assertFalse(prefs.contains("admin_token"))
        assertEquals("0", prefs.getString("client_secret", ""))
    }

    @Test
    fun theChatIconOpensTheConfiguredModuleAndHandsItMessagesNoIconWithTheModuleOff() {
        serve { d ->
            addOns(d).add("customer_support_modules", JsonParser.parseString(
                """{"status":1,"settings":{"show_floating_chat_icon":1},
                    "data":[{"module":"zendesk","module_status":1,"module_data":{"module_account_key":"acc-42","module_app_id":"app-7"}}]}"""))
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, home.mBinding.relChatFloat.visibility)
        home.mBinding.imgChatFloat.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chat = home.supportFragmentManager.fragments.last() as CustomChatFragment
        val chatView = chat.binding.chatView
        assertEquals("zendesk", chatView.moduleName.text)
        assertEquals("acc-42", Chat.INSTANCE.accountKey)
        chatView.input.setText("Where is my order?")
        ((chatView.input.parent as ViewGroup).getChildAt(1) as Button).performClick()
        val sent = Chat.INSTANCE.providers().chatProvider().chatState.chatLogs.map { (it as ChatLog.Message).message }
        assertEquals(listOf("Where is my order?"), sent)
        assertEquals("Where is my order?", (chatView.messages.getChildAt(0) as TextView).text)
        server!!.stop()

        serve { d ->
            addOns(d).add("customer_support_modules", JsonParser.parseString(
                """{"status":1,"settings":{"show_floating_chat_icon":1},"data":[{"module":"zendesk","module_status":0}]}"""))
        }
        val without = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(View.GONE, without.mBinding.relChatFloat.visibility)
    }

    private lateinit var home: HomeActivity
    private fun screen() = home.supportFragmentManager.findFragmentById(R.id.home_container)!!
    private fun tap(tab: Int) = home.mBinding.bottomBar.getChildAt(tab).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
    // the More sheet scrolled to [item] (its grid lays out only the rows in view), then the item tapped
    private fun more(item: String) = tap(5).also { compose.onNode(hasScrollAction()).performScrollToNode(hasText(item)) }
        .also { compose.onNodeWithText(item).performClick() }.also { shadowOf(Looper.getMainLooper()).idle() }
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun homesTabsAndMoreItemsOpenTheirScreensWithWhatTheyRead() {
        serve()
        home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(launch()).nextStartedActivity).setup().get()

        // Shop: the store's top categories
        tap(1)
        val rows = (screen() as ProductCategoryFragment).requireView().findViewById<ViewGroup>(R.id.category_items)
        waitFor { rows.childCount == 3 }
        assertEquals("Clothing", rows.getChildAt(1).findViewById<TextView>(R.id.tv_category_name).text.toString())

        // Blog: the store's posts
        tap(2)
        assertTrue(screen() is BlogListFragment3)
        waitFor { shows("New caps arrived") }

        // More's Search: a search box whose query lists the matching products
        more("Search")
        assertTrue(screen().toString(), screen() is SearchFragment)
        val field = screen().requireView().findViewById<AMSTitleBar>(R.id.title_bar_posts).editText!!
        assertEquals(View.VISIBLE, field.visibility)
        field.setText("hoodie")
        waitFor { home.supportFragmentManager.fragments.last() is ProductListFragment && shows("Zip Hoodie") }

        // More's web page: its address loaded
        more("Size guide")
        val browser = ((screen() as CustomWebFragment).binding as WebPageBinding).webView.browser!!
        assertEquals("https://vallerel.example/size-guide/", shadowOf(browser).lastLoadedUrl)
    }

    @Test
    fun theLookbookItemsListTheCustomTypesPostsItsSeasonsAndSearchIt() {
        serve()
        home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(launch()).nextStartedActivity).setup().get()
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        // Lookbooks: the type's posts; one opens with its title and content
        more("Lookbooks")
        val posts = ((screen() as BlogListFragment2).binding as RefreshListBinding).rvPosts
        waitFor { posts.adapter!!.itemCount == 2 }
        idle()
        assertTrue(texts(posts).containsAll(listOf("Spring in blue", "Winter black")))
        val title = ArrayList<View>().also { posts.findViewsWithText(it, "Spring in blue", View.FIND_VIEWS_WITH_TEXT) }.single()
        generateSequence(title) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
        val detail = ((screen() as PostDetailFragment).binding as PageDetailBinding).detailView
        waitFor { texts(detail).contains("Spring in blue") }
        val content = detail.findViewById<ViewGroup>(R.id.page_detail_sections).let { s -> (0 until s.childCount).map { s.getChildAt(it) } }
            .filterIsInstance<WebView>().single()
        assertTrue(shadowOf(content).lastLoadDataWithBaseURL.data.contains("Blue tees with a canvas tote."))

        // Seasons: the taxonomy's terms; a term lists its lookbook posts
        more("Seasons")
        val terms = ((screen() as PageListFragment2).binding as FragmentCategoryBinding).amsPageListView.pageItemsRecycler
        waitFor { terms.adapter!!.itemCount == 2 }
        idle()
        val rows = (0 until terms.childCount).map { terms.getChildAt(it) }
        assertEquals(listOf("Spring", "Winter"), rows.map { texts(it).first() })
        rows[1].performClick()
        idle()
        assertTrue(screen() is BlogListFragment)
        waitFor { shows("Winter black") }
        assertFalse(shows("Spring in blue"))

        // Lookbook search: a word of a title finds its post and stays in the history; two letters search nothing
        fun search() = more("Lookbook search").let { screen() as SearchFragment }
        search().requireView().findViewById<AMSTitleBar>(R.id.title_bar_posts).editText!!.setText("blue")
        idle()
        val found = ((screen() as BlogListFragment2).binding as RefreshListBinding).rvPosts
        waitFor { found.adapter!!.itemCount == 1 }
        idle()
        assertTrue(texts(found).contains("Spring in blue"))
        val again = search()
        assertEquals(listOf("blue"), texts(again.requireView().findViewById(R.id.rv_search)))
        again.requireView().findViewById<AMSTitleBar>(R.id.title_bar_posts).editText!!.setText("in")
        idle()
        assertTrue(screen() === again)
    }
}
