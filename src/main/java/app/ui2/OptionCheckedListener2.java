/*
 * Keeps a multi-select option's selection flag in step with its checkbox. When the box is toggled,
 * the first option whose name equals the checkbox text gets the new checked state.
 */
package app.ui2;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.vallerel.android.network.models.checkoutFields.MultipleOptionData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

final public class OptionCheckedListener2 implements CompoundButton.OnCheckedChangeListener {

    final public ArrayList options;
    final public CheckBox checkBox;

    public OptionCheckedListener2(ArrayList arrayList, CheckBox checkBox) {

        this.options = arrayList;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {

        Iterable iterable = this.options;
        Intrinsics.checkNotNullParameter(iterable, "$array");

        Iterator<MultipleOptionData> it = iterable.iterator();
        while (it.hasNext()) {
            MultipleOptionData next = it.next();

            // Names are compared with equals against the checkbox's text object. The loop stops at
            // the first match, so with duplicate names only the earliest option changes.
            if (Intrinsics.areEqual((Object) next.getName(), (Object) this.checkBox.getText())) {
                next.setSelected(z);
                return;
            }
        }
        // Reached only when no option matches, so every checkbox bound to this listener needs an
        // option of the same name in the list.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
