package app.rating

import android.app.Activity
import android.content.DialogInterface

/** The OK of an error dialog shown where the screen can't go on (the start's default data failed): closes [activity]. */
class DialogOkListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog is closed before the activity finishes.
        dialog.dismiss()
        // Ending the activity is the only way out, since the screen cannot go on without its
        // default data.
        activity.finish()
    }
}
