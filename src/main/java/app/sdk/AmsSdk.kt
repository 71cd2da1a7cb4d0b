package app.sdk

import android.app.Application

/** SDK entry point that BaseApplication starts: keeps the application for code that has no Context at hand. */
object AmsSdk {
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application
        private set

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }
}
