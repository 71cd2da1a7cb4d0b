/*
 * Binds one MultipleOptionData row to a checkbox view. It shows the item's name and selected
 * state, then attaches an OptionCheckedListener2 that gets the whole options list and this
 * checkbox.
 */
package app.ui2

import android.view.View
import android.widget.CheckBox
import app.vallerel.android.R
import app.vallerel.android.network.models.checkoutFields.MultipleOptionData

class CheckboxOptionBinder(
    val options: ArrayList<MultipleOptionData>
) : Function4<Int, MultipleOptionData, List<MultipleOptionData>, View, Unit> {

    override fun invoke(integer: Int, item: MultipleOptionData, adapter: List<MultipleOptionData>, viewCheckbox: View) {
        val checkbox = viewCheckbox.findViewById<CheckBox>(R.id.check_box)
        checkbox.text = item.name
        // The checked state is set before the new listener is attached, so this assignment does
        // not fire it. A listener left from an earlier bind of the same view would still fire.
        checkbox.isChecked = item.isSelected
        checkbox.setOnCheckedChangeListener(OptionCheckedListener2(options, checkbox))
    }
}
