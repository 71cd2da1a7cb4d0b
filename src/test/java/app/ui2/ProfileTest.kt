package app.ui2

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.repository.LoginRepository
import app.repository.userLogin
import app.ui.core.RemoteDataSource
import app.ui.core.ApiResult
import app.ui.core.ApiUtils
import app.repository.SplashRepository
import androidx.test.core.app.ApplicationProvider
import config.ApiConfig
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import app.binding.ProgressBinding
import stubs.StoreServer
import stubs.waitFor

/** The account screens against the stand-in store server, logged in as the app logs in. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * The server starts when the test instance is built, so its URL exists before setUp sets the
     * property. JUnit builds one instance per test, so each test gets its own server, which
     * tearDown stops.
     */
    private val server = StoreServer(0).also { it.start() }
    private val wc = server.baseUrl() + "/api/wc/"
    private lateinit var context: Context

    @Before
    fun setUp() {
        // Set before the first API is built, so every request from the app goes to this server.
        System.setProperty("vallerel.api.base", server.baseUrl())
        // The cast throws if the call did not succeed, so setUp fails here instead of going on
        // with no default data.
        val defaultData = runBlocking {
            ApiUtils.safeApiCall {
                SplashRepository(RemoteDataSource().buildApi()).getDefaultData("${ApiConfig.default_v2_base_url}/api/default")
            }
        } as ApiResult.Success
        ApiData.saveDefaultData(ApplicationProvider.getApplicationContext(), Gson().toJson(defaultData.data))
        ApiData.saveSettingsData(ApplicationProvider.getApplicationContext(), URI.create(wc + "settings").toURL().readText())
        // The activity is built only after the default and settings data are saved, so it starts
        // with both.
        context = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.stop()
        // Cleared so that a later test class does not reach this stopped server.
        System.clearProperty("vallerel.api.base")
    }

    /**
     * This is the preferences file where the login flag, "login_data" and "user_profile_data" are
     * read and checked.
     */
    private fun prefs() = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /** Logs in through the app's login repository and keeps the login as the login screen does. */
    private fun logIn(email: String, password: String) = runBlocking {
        val login = LoginRepository(RemoteDataSource().buildApi())
            .userLogin(wc + "login", hashMapOf("username" to email, "password" to password))
        // The login is saved as JSON through ApiData, so the screens find it where they read it.
        ApiData.saveLoginData(context, Gson().toJson(login))
        prefs().edit().putBoolean("isLoggedIn", true).apply()
    }

    /**
     * executePendingTransactions runs the commit now, so the fragment's view and binding exist
     * when it is returned.
     */
    private fun <F : Fragment> open(fragment: F): F {
        (context as HomeActivity).showFragment(fragment, false)
        (context as HomeActivity).supportFragmentManager.executePendingTransactions()
        return fragment
    }

    @Test
    fun profileShowsTheServersNameAndEmailAndLogoutClearsTheLogin() {
        logIn("jane@example.org", "secret-pass-1")
        val profile = open(ProfileFragment())
        // The profile fills in after a server response, so the test waits for the e-mail before it
        // checks the name.
        waitFor("the profile") { profile.binding.tvEmail.text.toString() == "jane@example.org" }
        assertEquals("Hi Jane Doe!", profile.binding.tvUsername.text.toString())
        assertEquals("Jane", ApiData.getUserProfileData(context)?.first_name)

        profile.binding.clLogout.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idles the main looper so the work posted by the positive button has run before the
        // preferences are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The default is true, so a missing key also fails here. Logout must write false.
        assertFalse(prefs().getBoolean("isLoggedIn", true))
        assertNull(prefs().getString("login_data", null))
        assertNull(prefs().getString("user_profile_data", null))
        assertEquals("Hi Guest", profile.binding.tvUsername.text.toString())
        assertEquals(View.GONE, profile.binding.clLogout.visibility)
        assertEquals(View.VISIBLE, profile.binding.clLogin.visibility)
    }

    @Test
    fun changePasswordFromProfileThenLogInWithTheNewOne() {
        logIn("jane@example.org", "secret-pass-1")
        val profile = open(ProfileFragment())
        profile.binding.clPassword.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the click, the change-password screen is the last fragment added.
        val screen = (context as HomeActivity).supportFragmentManager.fragments.last() as ChangePasswordFragment2
        val form = screen.binding as ProgressBinding
        fun submit(old: String, new: String, confirm: String) {
            form.etOldPassword.setText(old)
            form.etNewPassword.setText(new)
            form.etConfirmPassword.setText(confirm)
            form.saveButton.performClick()
        }

        // Seven characters is one below the 8-character minimum in the error.
        submit("secret-pass-1", "seven77", "seven77")
        assertEquals("The password must be at least 8 characters", form.newPasswordLayout.error.toString())
        submit("secret-pass-1", "new-pass-22", "new-pass-23")
        assertEquals("Passwords did not match", form.confirmPasswordLayout.error.toString())
        // Both refusals happen on the form, so no request starts and the progress bar stays
        // hidden.
        assertEquals(View.GONE, form.progressBar.visibility)

        submit("not-my-password", "new-pass-22", "new-pass-22")
        waitFor("the server's refusal") { ShadowToast.getTextOfLatestToast() == "The old password is incorrect." }

        submit("secret-pass-1", "new-pass-22", "new-pass-22")
        waitFor("the change") { ShadowToast.getTextOfLatestToast() == "Your password has been changed" }
        // The old password must now be refused. logIn throws when the login fails, and runCatching
        // records that.
        assertTrue(runCatching { logIn("jane@example.org", "secret-pass-1") }.isFailure)
        logIn("jane@example.org", "new-pass-22")
    }

    @Test
    fun editProfileFromProfileKeepsTheNewFirstNameOnTheServerAndRefusesAnEmptyOne() {
        logIn("jane@example.org", "secret-pass-1")
        val profile = open(ProfileFragment())
        waitFor("the profile") { profile.binding.tvUsername.text.toString() == "Hi Jane Doe!" }
        profile.binding.clProfile.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = ((context as HomeActivity).supportFragmentManager.fragments.last() as EditProfileFragment).binding
        assertEquals("Jane", form.etFirstName.text.toString())

        form.etFirstName.setText("")
        form.btnSave.performClick()
        // An empty first name is refused on the form, with "First name" as the error and no
        // request sent.
        assertEquals("First name", form.tilFirstName.error.toString())
        assertEquals(View.GONE, form.progressBar.visibility)

        form.etFirstName.setText("Janet")
        form.btnSave.performClick()
        waitFor("the new name on Profile") { profile.binding.tvUsername.text.toString() == "Hi Janet Doe!" }
        // The saved token lets the profile be fetched straight from the server, not from the app's
        // saved copy.
        val login = ApiData.getLoginData(context)!!
        val request = HttpRequest.newBuilder(URI.create(wc + "user/profile"))
            .header("Authorization", login.token_type + " " + login.access_token).build()
        val kept = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()
        // The body is the failure message, so a failed check prints what the server kept.
        assertTrue(kept, kept.contains("\"first_name\":\"Janet\""))
    }
}
