/*
 * Callback that first puts the received string into the captured text field and then forwards the
 * same string to the wrapped change listener.
 */
package app.ui2

import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Lambda

class TextInputUpdater(
    private val textField: TextInputEditText,
    private val onTextChanged: (String) -> Unit,
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        textField.setText(it)
        onTextChanged.invoke(it)
    }
}
