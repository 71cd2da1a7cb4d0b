/*
 * Opens the app's private preferences store when the application is created, then starts AmsSdk
 * with this application.
 */
package app.vallerel.android

import android.content.SharedPreferences
import app.sdk.AmsSdk
import app.sdk.SdkApplication

class BaseApplication : SdkApplication() {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences

    override fun onCreate() {
        super.onCreate()

        prefs = applicationContext.getSharedPreferences(
            "MY_NEW_PREFERENCES",
            MODE_PRIVATE
        )

        prefs.getString("AMS_CLIENT_ID", "")
        prefs.getString("AMS_CLIENT_SECRET", "")
        /*start sdk*/
        AmsSdk.init(this)
    }
}
