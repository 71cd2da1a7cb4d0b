package app.vallerel.android

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.repository.SplashRepository
import app.torvarix.MoreBottomSheetFragment
import app.ui.core.ApiResult
import app.ui.core.ApiUtils
import app.ui.core.RemoteDataSource
import app.vallerel.android.network.ApiData
import app.ui2.ProfileFragment2
import app.ui2.PostDetailFragment
import app.vallerel.android.ui.activities.HomeActivity
import com.google.gson.Gson
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sidemenu.SideMenuAdapter
import stubs.StoreServer

/** HomeActivity on the stand-in store's default data, kept as the start-up flow keeps it. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * Built with the test instance, but started only in startServer.
     */
    private val server = StoreServer(0)

    @Before
    fun startServer() {
        server.start()
        System.setProperty("vallerel.api.base", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("vallerel.api.base")
    }

    /**
     * Waits up to 10 s of real time, idling the main looper between 10 ms sleeps, for results from
     * other threads.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Reads only the rows that are laid out, not every adapter item.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.tv_menu_item_name).text.toString()
    }

    @Test
    fun homeShowsTheStoresBottomMenuItsMoreSheetAndItsSideMenu() {
        val context = ApplicationProvider.getApplicationContext<BaseApplication>()
        val defaultData = runBlocking {
            ApiUtils.safeApiCall {
                SplashRepository(RemoteDataSource().buildApi()).getDefaultData("${ApiConfig.default_v2_base_url}/api/default")
            }
        } as ApiResult.Success
        // ApiConfig is set from the default data before the activity is built, as the start flow
        // sets it.
        ApiConfig.useV2Routes = defaultData.data.api_v2_status == 1
        // !! fails the test here if the store's data has no base URL.
        ApiConfig.v1BaseUrl = defaultData.data.api_v1_baseurl!!
        ApiConfig.v2BaseUrl = defaultData.data.api_v2_baseurl!!
        ApiData.saveDefaultData(context, Gson().toJson(defaultData.data))
        ApiData.saveSettingsData(context, java.net.URL(server.baseUrl() + "/api/wc/settings").readText())

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        // five tabs of the twelve configured items, the other seven behind More
        val bar = home.mBinding.bottomBar
        val tabs = (0 until bar.childCount).map {
            bar.getChildAt(it).findViewById<TextView>(R.id.ams_bottom_bar_title).text.toString()
        }
        assertEquals(listOf("Home", "Shop", "Blog", "Cart", "Account", "More"), tabs)
        // The first tab starts selected.
        assertTrue(bar.getChildAt(0).isSelected)

        // a tab shows its screen as the root screen, told it comes from the bottom bar
        bar.getChildAt(4).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val account = home.supportFragmentManager.findFragmentById(R.id.home_container) as ProfileFragment2
        // Opened from the bar, the screen gets "fromBottom" set to true in its arguments.
        assertTrue(account.requireArguments().getBoolean("fromBottom"))

        bar.getChildAt(5).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = home.supportFragmentManager.findFragmentById(R.id.home_container) as MoreBottomSheetFragment
        assertTrue(sheet.isVisible)
        // The seven items not given a tab, in their configured order.
        assertEquals(listOf("Orders", "Pages", "Search", "Size guide", "Lookbooks", "Seasons", "Lookbook search"), sheet.moreList!!.map { it.title })

        // the side menu: the store's primary and secondary menus
        home.onTitleBarButtonClick(AMSTitleBar.LeftButton.MENU, sheet)
        val menuList = home.sideMenu.findViewById<RecyclerView>(R.id.ams_side_menu_list)
        // The side menu fills in asynchronously. 7 is the primary and secondary entries together,
        // and childCount > 0 makes sure row 0 exists before it is clicked.
        idleUntil { menuList.adapter?.itemCount == 7 && menuList.childCount > 0 }
        assertEquals(View.VISIBLE, home.sideMenu.visibility)
        assertEquals(
            listOf("Clothing", "Accessories", "News", "About us", "Cart", "Shipping and returns", "Privacy policy"),
            (menuList.adapter as SideMenuAdapter).items.map { it.title },
        )
        assertEquals("Clothing", titles(menuList).first())

        // an entry with entries of its own opens them in the sub menu; back returns to the menu
        menuList.getChildAt(0).findViewById<TextView>(R.id.tv_menu_item_name).performClick()
        val subList = home.subSideMenu.findViewById<RecyclerView>(R.id.ams_sub_side_menu_list)
        // Waits until both sub entries are laid out.
        idleUntil { subList.childCount == 2 }
        assertEquals(View.VISIBLE, home.subSideMenu.visibility)
        assertEquals(listOf("T-shirts", "Hoodies"), titles(subList))

        home.subSideMenu.findViewById<View>(R.id.ams_sub_side_menu_back).performClick()
        assertEquals(View.GONE, home.subSideMenu.visibility)
        assertEquals(View.VISIBLE, home.sideMenu.visibility)

        // the share row shares the store's app link
        home.sideMenu.findViewById<View>(R.id.ams_side_menu_share).performClick()
        // The share goes through a chooser, so the started intent carries the share intent in
        // EXTRA_INTENT.
        val share = shadowOf(home).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(defaultData.data.theme!!.app_settings!!.general_settings!!.app_share_url, share.getStringExtra(Intent.EXTRA_TEXT))

        // an entry opens its screen: the "About us" page's detail, the menu closed
        menuList.getChildAt(3).findViewById<TextView>(R.id.tv_menu_item_name).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Row 3 is "About us", so its page detail replaces the home content.
        val page = home.supportFragmentManager.findFragmentById(R.id.home_container) as PostDetailFragment
        assertEquals("About us", page.requireArguments().getString("pageTitle"))
        assertEquals(View.GONE, home.sideMenu.visibility)
    }
}
