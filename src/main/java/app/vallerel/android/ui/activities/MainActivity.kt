package app.vallerel.android.ui.activities

import android.os.Bundle
import android.view.View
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
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, SplashFragment()).commit()
        }
    }

    companion object {
        const val STABILITY_FLAG = 0
    }
}
