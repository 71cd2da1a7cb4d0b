/*
 * Bridges a compound button to a string-based input callback: each checked-state change is
 * forwarded as the text "true" or "false".
 */
package app.ui2;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Kept as a Function1 so invoke can be called with one argument; the constructor accepts only
     * a CheckoutFieldInputSetter7.
     */
    public final Function1 onDataInput;

    public BooleanCheckListener(CheckoutFieldInputSetter7 onDataInput) {
        this.onDataInput = onDataInput;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int fieldsFlag = AdditionalFieldsFragment.DEFAULT_FLAG;
        Function1 callback = this.onDataInput;
        Intrinsics.checkNotNullParameter(callback, "$onDataInput");
        callback.invoke(String.valueOf(isChecked));
    }
}
