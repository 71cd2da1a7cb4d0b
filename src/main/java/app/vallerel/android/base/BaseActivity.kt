package app.vallerel.android.base

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.q0_2
import ga.CallbackManager
import qa.LoginManager
import c6.LoginActionListener

open class BaseActivity : AppCompatActivity() {
    var config: LoginActionListener? = null
    var repository: LoginManager? = null
    var activityResultHandler: CallbackManager? = null
    final override fun onStart() {
        super.onStart()
        q0_2.t(javaClass.name, "STARTED")
    }

    override fun onResume() {
        super.onResume()
        q0_2.t(javaClass.name, "RESUMED")
    }

    final override fun onPause() {
        super.onPause()
        q0_2.t(javaClass.name, "PAUSED")
    }

    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        q0_2.t(javaClass.name, "CREATED")
    }

    final override fun onStop() {
        super.onStop()
        q0_2.t(javaClass.name, "STOPPED")
    }

    final override fun onDestroy() {
        super.onDestroy()
        q0_2.t(javaClass.name, "DESTROYED")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        q0_2.t(javaClass.name, "Inside Activuty Result home")
        activityResultHandler?.onActivityResult(requestCode,resultCode,data)
        super.onActivityResult(requestCode,resultCode,data)
    }
}
