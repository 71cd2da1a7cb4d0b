/*
 * Binds one MultipleOptionData to a row's check_box, showing its name and selected state and
 * handing the shared options list to OptionCheckedListener2.
 */
package app.ui2

import android.view.View
import android.widget.CheckBox
import app.vallerel.android.R
import app.vallerel.android.network.models.checkoutFields.MultipleOptionData

class CheckboxBinder(
    private val options: ArrayList<MultipleOptionData>
) : (Int, MultipleOptionData, List<*>, View) -> Unit {
    override fun invoke(position: Int, item: MultipleOptionData, list: List<*>, view: View) {
        val checkBox = view.findViewById<CheckBox>(R.id.check_box)
        checkBox.text = item.name
        checkBox.isChecked = item.isSelected
        // Attached only after isChecked is set, so the new listener does not see the initial
        // state.
        checkBox.setOnCheckedChangeListener(OptionCheckedListener2(options, checkBox))
    }
}
