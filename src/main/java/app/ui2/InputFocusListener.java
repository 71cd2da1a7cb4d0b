/*
 * Opens the owning fragment's date picker when a text field gains focus, passing a
 * TextInputBinder2 built from that field and the input callback.
 */
package app.ui2;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final AdditionalFieldsFragment owner;
    public final TextInputEditText editText;
    public final Function1 onDataInput;

    public InputFocusListener(AdditionalFieldsFragment owner, TextInputEditText editText, CheckoutFieldTextSetter onDataInput) {
        this.owner = owner;
        this.editText = editText;
        this.onDataInput = onDataInput;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int fieldsFlag = AdditionalFieldsFragment.DEFAULT_FLAG;
        AdditionalFieldsFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Function1 callback = this.onDataInput;
        Intrinsics.checkNotNullParameter(callback, "$onDataInput");
        // Only a focus gain acts; losing focus does nothing, so leaving the field never reopens
        // the picker.
        if (hasFocus) {
            // A new binder is made for each focus event, and it carries the same edit text and
            // callback every time.
            TextInputBinder2 binder = new TextInputBinder2(this.editText, callback);
            fragment.showDatePicker(binder);
        }
    }
}
