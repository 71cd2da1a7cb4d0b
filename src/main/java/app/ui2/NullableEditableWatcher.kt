/*
 * Passes the whole text to the callback as a String after each edit. The other two hooks are left
 * empty.
 */
package app.ui2

import android.text.Editable
import android.text.TextWatcher

class NullableEditableWatcher(
    private val callback: (String) -> Unit
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable is ignored, so no text is forwarded for it.
        if (s != null) {
            val text = s.toString()
            callback.invoke(text)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
