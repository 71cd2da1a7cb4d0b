package app.vallerel.android.ui.activities

import app.vallerel.android.base.BaseActivity

/** The app's main screen after the start-up flow: hosts the screens (fragments), bottom bar and side menu. */
class HomeActivity : BaseActivity()
