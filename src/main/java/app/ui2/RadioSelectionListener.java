/*
 * Maps a radio group selection back to the option object at the same position in a list and passes
 * that object to the input callback.
 */
package app.ui2;

import android.view.View;
import android.widget.RadioGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final Function1 onDataInput;
    public final List list;

    public RadioSelectionListener(List list, CheckoutFieldInputListener onDataInput) {
        this.onDataInput = onDataInput;
        this.list = list;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int fieldsFlag = AdditionalFieldsFragment.DEFAULT_FLAG;
        Function1 callback = this.onDataInput;
        Intrinsics.checkNotNullParameter(callback, "$onDataInput");
        List options = this.list;
        Intrinsics.checkNotNullParameter(options, "$list");
        View checkedView = radioGroup.findViewById(checkedId);
        // The button's position among the group's children is used as the list index, so the
        // children must match the list one to one and in order; e.g. checking the third button
        // sends list.get(2).
        int selectedButtonIndex = radioGroup.indexOfChild(checkedView);
        Object selectedOption = options.get(selectedButtonIndex);
        callback.invoke(selectedOption);
    }
}
