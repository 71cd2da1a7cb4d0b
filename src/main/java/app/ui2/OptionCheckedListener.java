/*
 * Copies a checkbox's checked state onto the matching option in a shared list, so whatever later
 * reads the list sees which options are selected.
 */
package app.ui2;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.vallerel.android.network.models.checkoutFields.MultipleOptionData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ArrayList options;
    public final CheckBox checkBox;

    public OptionCheckedListener(ArrayList options, CheckBox checkBox) {
        this.options = options;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ArrayList $array = this.options;
        Intrinsics.checkNotNullParameter($array, "$array");
        // Finds the first option whose name equals the checkbox text and updates only that one, so
        // later options with the same name keep their state. If no option matches,
        // NoSuchElementException is thrown from the checked-change callback.
        Iterator it = $array.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (Intrinsics.areEqual(((MultipleOptionData) next).getName(), this.checkBox.getText())) {
                    ((MultipleOptionData) next).setSelected(isChecked);
                    break;
                }
            } else {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
    }
}
