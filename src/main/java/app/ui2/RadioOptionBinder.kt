/*
 * Binds one option row. It sets the option text and checks the radio button only when the option
 * equals the pair's second element; for example, option "Red" with selection "Red" is checked. A
 * click passes the row's name TextView to the fragment's onRadioOptionSelected.
 */
package app.ui2

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.vallerel.android.R

class RadioOptionBinder(
        private val selectedOptions: Pair<List<String>, String?>,
        private val listener: VariationSelectionFragment,
) : (Int, String, List<String>, View) -> Unit {
    override fun invoke(index: Int, option: String, list: List<String>, view: View) {
        val tvOptionName = view.findViewById<TextView>(R.id.tv_option_name)
        val radioButton = view.findViewById<RadioButton>(R.id.radio_button)

        tvOptionName.text = option
        radioButton.isChecked = option == selectedOptions.second

        radioButton.setOnClickListener {
            listener.onRadioOptionSelected(tvOptionName)
        }
    }
}
