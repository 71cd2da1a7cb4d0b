package app.dialog

import android.app.Dialog
import android.content.Context

/** The app's progress dialog (missing from the first commit); ClickHandler's last case cancels it. */
class ProgressDialog(context: Context) : Dialog(context)
