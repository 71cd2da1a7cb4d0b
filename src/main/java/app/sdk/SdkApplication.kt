package app.sdk

import android.app.Application

/** The app's Application base class: BaseApplication extends it. */
open class SdkApplication : Application()
