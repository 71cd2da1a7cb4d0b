/*
 * Logs each lifecycle step of an activity under the runtime class name, and passes activity
 * results to an optional Facebook CallbackManager before the default handling. Most lifecycle
 * overrides are final, so subclasses keep the logging; onResume and onActivityResult remain open.
 */
package app.vallerel.android.base

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import android.util.Log
import app.ui.listener.LoginActionListener
import com.facebook.CallbackManager
import com.facebook.login.LoginManager

open class BaseActivity : AppCompatActivity() {
    var loginListener: LoginActionListener? = null
    var loginManager: LoginManager? = null
    /**
     * Set by a subclass; while null, onActivityResult skips forwarding.
     */
    var callbackManager: CallbackManager? = null
    final override fun onStart() {
        super.onStart()
        Log.d(javaClass.name, "STARTED")
    }

    override fun onResume() {
        super.onResume()
        Log.d(javaClass.name, "RESUMED")
    }

    final override fun onPause() {
        super.onPause()
        Log.d(javaClass.name, "PAUSED")
    }

    /**
     * Only the two-argument onCreate is overridden, so CREATED is logged only when the framework
     * calls this variant.
     */
    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        Log.d(javaClass.name, "CREATED")
    }

    final override fun onStop() {
        super.onStop()
        Log.d(javaClass.name, "STOPPED")
    }

    final override fun onDestroy() {
        super.onDestroy()
        Log.d(javaClass.name, "DESTROYED")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(javaClass.name, "Inside Activuty Result home")
        callbackManager?.onActivityResult(requestCode,resultCode,data)
        super.onActivityResult(requestCode,resultCode,data)
    }
}
