/*
 * Puts each given string into the text field, then passes the same string to the change callback.
 */
package app.ui2

import com.google.android.material.textfield.TextInputEditText

class TextInputBinder(
    private val textField: TextInputEditText,
    private val onTextChanged: (String) -> Unit
) : Function1<String, Unit> {
    override operator fun invoke(s: String) {
        textField.setText(s)
        onTextChanged(s)
    }
}
