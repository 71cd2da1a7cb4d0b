package app.vallerel.android

import android.content.SharedPreferences
import m4.AmsSdk
import m4.MultiselectDoneClickListener

class BaseApplication : MultiselectDoneClickListener() {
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
