package app.vallerel.android.ui.activities

import android.content.Intent
import android.os.Bundle
import app.vallerel.android.base.BaseActivity

/** Restarts the app after a language change: the launcher again, in a new task, whose start flow applies the language. */
class AnimationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK drops every activity of the old task, so no screen from before the language
        // change survives.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }
}
