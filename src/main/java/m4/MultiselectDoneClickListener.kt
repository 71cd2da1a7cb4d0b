package m4

import android.app.Application

/** The app's Application base class: BaseApplication extends it. */
open class MultiselectDoneClickListener : Application()
