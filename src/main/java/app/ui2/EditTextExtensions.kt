package app.ui2

import android.widget.EditText

// Reports the field's text after each change (custom checkout fields keep their typed value).
fun EditText.afterTextChanged(onChanged: (String) -> Unit) = addTextChangedListener(TextChangeWatcher(onChanged))
