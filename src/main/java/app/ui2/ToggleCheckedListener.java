/*
 * Forwards each checked-state change of a compound button on the checkout field editor to a
 * callback as the text "true" or "false".
 */
package app.ui2;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Function1 onDataInput;

    /**
     * Accepts any Function1, unlike the checkbox listener, whose constructor takes only a
     * CheckoutFieldInputSetter7.
     */
    public ToggleCheckedListener(Function1 onDataInput) {
        this.onDataInput = onDataInput;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int initialValue = CheckoutFieldEditorFragment.INITIAL_VALUE;
        Function1 callback = this.onDataInput;
        Intrinsics.checkNotNullParameter(callback, "$onDataInput");
        callback.invoke(String.valueOf(isChecked));
    }
}
