package app.ui2

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.binding.ForgotPasswordBinding
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.android.ui.activities.MainActivity
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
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
import org.robolectric.shadows.ShadowToast
import stubs.StoreServer
import stubs.changedStore
import stubs.waitFor
import java.net.URI

/** The login screen in the launcher's container against the stand-in store server. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    // the store's data with login as the first screen, so the start flow opens the login screen
    private val server = StoreServer(0, changedStore { data ->
        data.getAsJsonObject("default_data").getAsJsonObject("theme").getAsJsonObject("app_settings")
            .getAsJsonObject("general_settings").addProperty("is_login_first_screen", 1)
    })
    /**
     * The server is created with the test and started in start(); default data is saved right
     * after it starts.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs get() = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        server.start()
        System.setProperty("vallerel.api.base", server.baseUrl())
        // Only default data is saved here. The Account-tab path saves settings too, before it
        // builds Home.
        ApiData.saveDefaultData(context, URI.create(server.baseUrl() + "/api/default").toURL().readText())
        // the Facebook SDK's background calls to Facebook are dropped
        FacebookSdk.setExecutor { }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("vallerel.api.base")
    }

    /** The program's start: the splash loads the store's data and opens the login screen in the launcher. */
    private fun openLogin(): Pair<MainActivity, LoginFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The splash runs asynchronously, so the container is polled until it holds the login
        // screen.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is LoginFragment }
        return activity to activity.supportFragmentManager.findFragmentById(R.id.container) as LoginFragment
    }

    /** Home's Account tab (the Compose ProfileFragment2), then its login entry. */
    private fun openLoginFromAccountTab(): Triple<HomeActivity, Fragment, LoginFragment> {
        ApiData.saveSettingsData(context, URI.create(server.baseUrl() + "/api/wc/settings").toURL().readText())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val bar = home.mBinding.bottomBar
        (0 until bar.childCount).map { bar.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.ams_bottom_bar_title).text == "Account" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val account = home.supportFragmentManager.findFragmentById(R.id.home_container)!!
        // The entry is found by its localized text in the Compose tree.
        compose.onNodeWithText(context.getString(R.string.Login)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Login is pushed on top of the Account screen, which stays in the manager.
        return Triple(home, account, home.supportFragmentManager.fragments.last() as LoginFragment)
    }

    private fun submit(fragment: LoginFragment, email: String, password: String) {
        val view = fragment.binding.amsLoginView
        view.etEmail!!.setText(email)
        view.etPassword!!.setText(password)
        // The etEmail and etPassword fields must exist; !! fails the test otherwise.
        view.findViewById<View>(R.id.ams_login_sign_in).performClick()
    }

    @Test
    fun newUserSignsUpAndTheStoreUserLogsInEachReachingHomeLoggedIn() {
        val (activity, login) = openLogin()
        login.binding.amsLoginView.findViewById<View>(R.id.ams_login_sign_up).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Sign-up is a second login fragment on top in sign-up mode, not the same fragment
        // switched over.
        val signUp = activity.supportFragmentManager.fragments.last() as LoginFragment
        assertTrue(signUp.binding.amsLoginView.signUpMode)
        submit(signUp, "new.buyer@example.org", "fresh-pass-2")
        waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name }
        assertTrue(prefs.getBoolean("isLoggedIn", false))
        assertEquals("Bearer", ApiData.getLoginData(context)!!.token_type)
        assertEquals("new.buyer@example.org", ApiData.getUserProfileData(context)!!.email)
        assertTrue(activity.isFinishing)
        shadowOf(activity).nextStartedActivity // taken

        // The clear drops the first user's login; default data is saved again so the second start
        // finds it.
        prefs.edit().clear().apply()
        ApiData.saveDefaultData(context, URI.create(server.baseUrl() + "/api/default").toURL().readText())
        val (again, storeUser) = openLogin()
        submit(storeUser, "jane@example.org", "secret-pass-1")
        waitFor { shadowOf(again).peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name }
        assertTrue(prefs.getBoolean("isLoggedIn", false))
        assertTrue(ApiData.getLoginData(context)!!.access_token.isNotEmpty())
        assertEquals("jane@example.org", ApiData.getUserProfileData(context)!!.email)
        // All preferences are shown on failure.
        assertTrue(prefs.all.toString(), prefs.getString("auth_cookies", "").orEmpty().isNotEmpty())
    }

    @Test
    fun loginFromTheAccountTabTakesFacebooksIdsFromTheManifestAndItsButtonsStartFacebookAndGoogleSignIn() {
        val (home, _, login) = openLoginFromAccountTab()
        assertEquals(context.getString(R.string.facebook_app_id), FacebookSdk.getApplicationId())
        login.binding.amsLoginView.findViewById<View>(R.id.ams_login_facebook).performClick()
        // Consuming the Facebook intent lets the next line see the one from Google sign-in.
        assertEquals(FacebookActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        login.binding.amsLoginView.findViewById<View>(R.id.ams_login_google).performClick()
        assertEquals(SignInHubActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNewUserSigningUpFromTheAccountTabEndsOnTheAccountScreenShowingThem() {
        val (home, account, login) = openLoginFromAccountTab()
        login.binding.amsLoginView.findViewById<View>(R.id.ams_login_sign_up).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        submit(home.supportFragmentManager.fragments.last() as LoginFragment, "new.buyer@example.org", "fresh-pass-2")
        // Both conditions are needed: logged in, and no login or sign-up fragment left over
        // Account.
        waitFor { prefs.getBoolean("isLoggedIn", false) && home.supportFragmentManager.fragments.none { it is LoginFragment } }
        // The Account fragment from before the login is the one shown again.
        assertTrue(account.isVisible)
        waitFor { compose.onAllNodesWithText("new.buyer@example.org").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun emptyEmailEmptyPasswordAndWrongPasswordAreRefused() {
        val (activity, login) = openLogin()
        val view = login.binding.amsLoginView
        submit(login, "", "")
        // Empty fields are refused synchronously, with the error on the input layout, so no wait
        // is needed.
        assertEquals(activity.getString(R.string._email_empty), view.tilEmail!!.error)
        submit(login, "jane@example.org", "")
        assertEquals(activity.getString(R.string.empty_password), view.tilPassword!!.error)

        submit(login, "jane@example.org", "not-her-password")
        // A wrong password needs a server round trip, so the toast is polled.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The password you entered is incorrect.", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, login.binding.progressBar.visibility)
        assertFalse(prefs.getBoolean("isLoggedIn", false))
        // No Home was started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun forgotPasswordFromTheLoginScreenSendsTheResetLinkOrShowsTheServersError() {
        val (activity, login) = openLogin()
        login.binding.amsLoginView.findViewById<View>(R.id.ams_login_forgot_password).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val forgot = activity.supportFragmentManager.fragments.last() as ForgotPasswordFragment
        val view = (forgot.binding as ForgotPasswordBinding).forgotPasswordView
        fun send(email: String) {
            view.etEmail.setText(email)
            view.findViewById<View>(R.id.ams_forgot_password_submit).performClick()
        }
        send("not-an-email")
        // The idle lets any toast that was posted appear before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowToast.getTextOfLatestToast())

        send("jane@example.org")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("A password reset email has been sent to the email address on file for your account.",
            ShadowToast.getTextOfLatestToast())
        send("nobody@example.org")
        // The success toast stays the latest until the next one arrives, so the wait counts toasts
        // instead.
        waitFor { ShadowToast.shownToastCount() == 2 }
        assertEquals("There is no account with that username or email address.", ShadowToast.getTextOfLatestToast())
    }
}
