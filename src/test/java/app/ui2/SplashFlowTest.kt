package app.ui2

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.vallerel.android.R
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.android.ui.activities.MainActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.StoreServer
import stubs.changedStore

/** The start flow from the launcher, against the stand-in store server. */
@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    /**
     * These are the application's preferences, the same file the start flow writes.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
    /**
     * This is null until serve runs, so stop only stops a server that was started.
     */
    private var server: StoreServer? = null

    private fun serve(server: StoreServer) {
        server.start()
        System.setProperty("vallerel.api.base", server.baseUrl())
        this.server = server
    }

    @After
    fun stop() {
        server?.stop()
        System.clearProperty("vallerel.api.base")
    }

    /** Starts the launcher and runs its looper until [done] or ~15 s. */
    private fun launch(done: (MainActivity) -> Boolean): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 300 passes of 50 ms of looper time give the ~15 s bound. The real 10 ms sleep lets work
        // on other threads finish between passes.
        for (i in 0 until 300) {
            if (done(activity)) break
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        return activity
    }

    /**
     * peekNextStartedActivity does not consume the intent, so this can be checked on every pass
     * and again afterwards.
     */
    private fun started(activity: MainActivity) = shadowOf(activity).peekNextStartedActivity()?.component?.className

    @Test
    fun splashLoadsInitDefaultDataAndSettingsThenOpensHome() {
        serve(StoreServer(0))
        val activity = launch { started(it) != null }
        assertEquals(HomeActivity::class.java.name, started(activity))
        // The timestamp is kept from the init call.
        assertEquals("2025-01-10 09:00:00", prefs.getString("init_timestamp", ""))
        assertTrue(prefs.getString("default_data", "")!!.contains("api_version_info"))
        assertTrue(prefs.getString("settings_data", "")!!.contains("woocommerce_currency_pos"))
        // the app-open ad is tried (it fails to load here) after the monetization data is saved
        assertTrue(prefs.getString("app_monetization_data", "")!!.contains("stand-in/app-open"))
    }

    @Test
    fun consentFormFirstThenCachedDataStartsWithTheStoreDown() {
        serve(StoreServer(0, changedStore { data ->
            val defaultData = data.getAsJsonObject("default_data")
            // service 4 has no settings call (for service 5 the splash waits for the settings, which need the server)
            defaultData.addProperty("service", 4)
            defaultData.getAsJsonObject("theme").getAsJsonObject("subscription_add_ons").getAsJsonObject("consent_form_feature")
                .apply { addProperty("status", 1); getAsJsonObject("data").addProperty("form_bool", 1) }
        }))

        val first = launch { it.supportFragmentManager.findFragmentById(R.id.container) is ConsentFragment }
        val consent = first.supportFragmentManager.findFragmentById(R.id.container) as ConsentFragment
        // Nothing is started while the consent screen is shown.
        assertNull(started(first))
        consent.onConsentAccepted()
        // One second of looper time for accepting to lead on to Home.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(HomeActivity::class.java.name, started(first))

        // the store is gone and the device offline: the cached default data still starts the app
        server!!.stop()
        // With no active network, the second launch can start only from what the first one saved.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val second = launch { started(it) != null }
        assertEquals(HomeActivity::class.java.name, started(second))
    }
}
