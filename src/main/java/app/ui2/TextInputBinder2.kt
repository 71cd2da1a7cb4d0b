/*
 * Writes each string it is invoked with into the edit text, then passes that same string to the
 * callback.
 */
package app.ui2

import com.google.android.material.textfield.TextInputEditText

class TextInputBinder2(
     private val editText: TextInputEditText,
    private val cb: (String) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) {
        editText.setText(value)
        cb(value)
    }
}
