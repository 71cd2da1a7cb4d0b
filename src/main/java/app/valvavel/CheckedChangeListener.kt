package app.valvavel

import android.widget.CompoundButton
import android.widget.RadioButton
import mergeappmodels.MergeAppItem

// A site's radio button: checking it unchecks the one checked before and picks the site.
class CheckedChangeListener(
    private val adapter: ValvaVelAdapter,
    private val site: MergeAppItem,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Uncheck events are ignored, including the one the next line triggers on the previous
        // button.
        if (!isChecked) return
        // takeIf skips the same button, so checking it again never unchecks it.
        adapter.checkedRadio?.takeIf { it !== button }?.isChecked = false
        adapter.checkedRadio = button as RadioButton
        adapter.onItemClick(site)
    }
}
