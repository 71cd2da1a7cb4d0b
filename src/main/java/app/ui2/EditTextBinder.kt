/*
 * Writes each received string into the EditText, then passes the same string on to the callback.
 */
package app.ui2

import android.widget.EditText

class EditTextBinder(
    private val editText: EditText,
    private val callback : (String) -> Unit
) : (String) -> Unit {
    override fun invoke(t: String) {
        editText.setText(t)
        callback.invoke(t)
    }
}
