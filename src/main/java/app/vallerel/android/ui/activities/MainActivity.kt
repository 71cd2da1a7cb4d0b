package app.vallerel.android.ui.activities

import android.os.Bundle
import android.view.View
import app.ui2.GettingStartedFragment
import app.ui2.SplashFragment
import app.vallerel.android.R
import app.vallerel.android.base.BaseActivity

/** The launcher: activity_auth, whose container hosts the start-up flow (splash, getting started, login …). */
class MainActivity : BaseActivity() {
    lateinit var mImagesGroup: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        mImagesGroup = findViewById(R.id.images_group)
        // Only on a fresh start, because a recreated activity gets its screen back from the
        // fragment manager. A launch without the extra falls back to true and shows the splash.
        if (savedInstanceState == null) {
            // the app reset starts the launcher with from_app_launch false: the getting-started screen, else the splash
            val start = if (intent.getBooleanExtra("from_app_launch", true)) SplashFragment() else GettingStartedFragment()
            supportFragmentManager.beginTransaction().replace(R.id.container, start).commit()
        }
    }

    companion object {
        const val STABILITY_FLAG = 0
    }
}
