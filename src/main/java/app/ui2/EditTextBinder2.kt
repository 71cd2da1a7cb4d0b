package app.ui2

import android.widget.EditText

/**
 * Puts a value into the EditText, then passes the same value on to onTextChanged.
 */
class EditTextBinder2(
    private val editText: EditText,
    private val onTextChanged: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        editText.setText(value)
        onTextChanged(value)
    }
}
