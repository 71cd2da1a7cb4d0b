/*
 * Copies each observed Boolean into the shared isEnabled flag.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.rating.isEnabled

object SessionFlagObserver : Observer<Boolean> {


    override fun onChanged(value: Boolean) {
        isEnabled = value
    }


}
