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
import java.io.InputStreamReader
import java.net.URI
import java.nio.file.Files
import java.util.Locale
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
    private val server = StoreServer(0, Files.createTempFile("store", ".json").also { file ->
        val data = InputStreamReader(StoreServer::class.java.getResourceAsStream("store.json")!!).use { JsonParser.parseReader(it).asJsonObject }
        data.getAsJsonObject("default_data").getAsJsonObject("theme").getAsJsonObject("subscription_add_ons")
            .getAsJsonObject("language_support_feature").addProperty("status", 1)
        Files.writeString(file, data.toString())
    })
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs get() = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
    private lateinit var home: HomeActivity

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        server.start()
        System.setProperty("vallerel.api.base", server.baseUrl())
        ApiData.saveDefaultData(context, URI.create(server.baseUrl() + "/api/default").toURL().readText())
        ApiData.saveSettingsData(context, URI.create(server.baseUrl() + "/api/settings").toURL().readText())
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("vallerel.api.base")
    }

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun <F : Fragment> open(fragment: F): F {
        home.showFragment(fragment, false)
        home.supportFragmentManager.executePendingTransactions()
        return fragment
    }

    private fun top() = home.supportFragmentManager.fragments.last()

    @Test
    fun settingsFromProfileOpensLanguageSelectionAndResetsTheApp() {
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
        assertFalse(prefs.contains("isLoggedIn"))
        assertNull(prefs.getString("cart_products", null))
        assertNull(prefs.getString("selected_language_code", null))
        assertEquals(MainActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun choosingALanguageSavesItAndTheRestartedAppFollowsIt() {
        prefs.edit().putString("language", "English (United States)").apply()
        open(LanguageFragment())
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Deutsch"))
        compose.onNodeWithText("Deutsch").performClick()
        compose.onNodeWithText(context.getString(R.string.want_to_change_language)).assertExists()
        compose.onNodeWithText("Cancel").performClick()
        assertNull(prefs.getString("selected_language_code", null))

        compose.onNodeWithText("Deutsch").performClick()
        compose.onNodeWithText("Yes").performClick()
        assertEquals("de", prefs.getString("selected_language_code", null))
        assertEquals("German", prefs.getString("selected_language_name", null))
        val restart = shadowOf(home).nextStartedActivity
        assertEquals(AnimationActivity::class.java.name, restart.component!!.className)

        val animation = Robolectric.buildActivity(AnimationActivity::class.java, restart).setup().get()
        val launcher = shadowOf(animation).nextStartedActivity
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)
        assertTrue(animation.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        waitFor { prefs.getString("language", "") == "German" }
        assertEquals("de", Locale.getDefault().language)
        assertEquals("de", main.resources.configuration.locales[0].language)
    }

    /** Logs in through the app's login repository and keeps the login as the login screen does. */
    private fun logIn(email: String, password: String) = runBlocking {
        val login = LoginRepository(RemoteDataSource().buildApi())
            .userLogin(server.baseUrl() + "/api/wc/login", hashMapOf("username" to email, "password" to password))
        ApiData.saveLoginData(context, Gson().toJson(login))
        prefs.edit().putBoolean("isLoggedIn", true).apply()
    }

    @Test
    fun composeChangePasswordRefusesAMismatchAndChangesThePasswordOnTheServer() {
        logIn("jane@example.org", "secret-pass-1")
        open(ChangePasswordFragment())
        fun fill(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)
        fill("Current password", "secret-pass-1")
        fill("New password", "new-pass-22")
        fill("Confirm the new password", "new-pass-23")
        compose.onNodeWithText("Save").performClick()
        compose.onAllNodesWithText("Confirm the new password").assertCountEquals(2) // the field and its error line

        fill("Confirm the new password", "new-pass-22")
        compose.onNodeWithText("Save").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Your password has been changed" }
        assertTrue(runCatching { logIn("jane@example.org", "secret-pass-1") }.isFailure)
        logIn("jane@example.org", "new-pass-22")
    }
}
