package app.ui2

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.binding.SimpleWebBinding
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import com.facebook.FacebookSdk
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StoreServer
import java.net.URI

/** The content screens (blog, pages, web views) against the stand-in store server. */
@RunWith(RobolectricTestRunner::class)
class ContentFlowTest {
    private val server = StoreServer(0)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var home: HomeActivity

    @Before
    fun start() {
        server.start()
        System.setProperty("vallerel.api.base", server.baseUrl())
        ApiData.saveDefaultData(context, URI.create(server.baseUrl() + "/api/default").toURL().readText())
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

    @Test
    fun loginTermsLinkOpensTheSimpleWebView() {
        val terms = server.baseUrl() + "/terms-and-conditions/"
        val data = JsonParser.parseString(URI.create(server.baseUrl() + "/api/default").toURL().readText()).asJsonObject
        data.getAsJsonObject("theme").getAsJsonObject("app_settings").getAsJsonObject("general_settings")
            .addProperty("website_terms_conditions_page_url", terms)
        ApiData.saveDefaultData(context, data.toString())
        // the app's Facebook ids are not in the project; the SDK's background calls to Facebook are dropped
        FacebookSdk.setApplicationId("1234567890")
        FacebookSdk.setClientToken("test-client-token")
        FacebookSdk.setExecutor { }
        val login = open(LoginFragment())
        login.requireView().findViewById<View>(R.id.ams_login_terms).performClick()
        idle()
        val page = top() as SimpleWebViewFragment
        assertEquals(terms, shadowOf((page.binding as SimpleWebBinding).simpleWebview.webView).lastLoadedUrl)
    }
}
