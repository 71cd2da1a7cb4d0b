/*
 * Forwards the text as a String to the callback after each edit. A null Editable is skipped, and
 * the before and during change hooks do nothing.
 */
package app.ui2

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(val callback: (String) -> Unit) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        editable?.toString()?.let { callback(it) }
    }


    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }


    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
