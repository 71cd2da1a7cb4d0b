/*
 * Copies each received string into editText, then forwards the same string to listener.
 */
package app.ui2

import com.google.android.material.textfield.TextInputEditText

class TextSyncListener(
    private val editText: TextInputEditText,
    private val listener: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(data: String) {
        editText.setText(data)
        listener.invoke(data)
    }
}
