package app.vallerel.android

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.vallerel.android.ui.activities.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import kotlin.system.exitProcess
import stubs.StoreServer

/**
 * The program's start (README): Robolectric is the host. Starts the stand-in store server on 127.0.0.1 and points the
 * app at it (`vallerel.api.base`), launches the launcher Activity through BaseApplication, lets the start flow run,
 * and prints what each screen it reaches shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    @Test
    fun start() {
        val server = StoreServer(0)
        server.start()
        System.setProperty("vallerel.api.base", server.baseUrl())
        try {
            // Follows the screens the flow starts, as the device would, printing each one
            var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // At most three screens are followed. Each gets 10 × 500 ms (5 s) of looper time, with
            // short real sleeps for background threads.
            repeat(3) {
                repeat(10) {
                    ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
                    Thread.sleep(50)
                }
                println("== ${activity.javaClass.simpleName} ==")
                print(activity.window.decorView, 0)
                // When no activity was started, the walk ends. Returning inside try still stops
                // the server in finally.
                val next = Shadows.shadowOf(activity).nextStartedActivity ?: return
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                // The started intent is passed on, so the next activity gets its extras.
                activity = Robolectric.buildActivity(type, next).setup().get()
            }
        } finally {
            server.stop()
        }
    }

    private fun print(view: View, depth: Int) {
        // Hidden views and everything under them are left out.
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        // getResourceEntryName throws for ids with no resource entry. Such ids are then left out
        // of the line.
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Lets the host run as a plain program. The exit code is 0 only when the test passed.
            val result = JUnitCore.runClasses(AppHost::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
