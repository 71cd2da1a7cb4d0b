/*
 * Passes the full text to the callback as a String after each edit. The before-change and
 * on-change hooks do nothing.
 */
package app.ui2

import android.text.Editable
import android.text.TextWatcher

class EditableTextWatcher(
    private val callback: (String) -> Unit
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // A null Editable is skipped, so the callback never receives text for it.
        if (editable != null) {
            val s = editable.toString()
            callback.invoke(s)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
