/*
 * Opens the owning fragment's date picker on each click of a text field, handing it a fresh
 * TextInputBinder that wraps that field and the input callback.
 */
package app.ui2;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InputSubmitClickListener implements View.OnClickListener {
    public final AdditionalFieldsFragment owner;
    public final TextInputEditText editText;
    public final Function1 onDataInput;

    public InputSubmitClickListener(AdditionalFieldsFragment owner, TextInputEditText editText, CheckoutFieldTextSetter onDataInput) {
        this.owner = owner;
        this.editText = editText;
        this.onDataInput = onDataInput;
    }

    @Override
    public final void onClick(View v) {
        int fieldsFlag = AdditionalFieldsFragment.DEFAULT_FLAG;
        AdditionalFieldsFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Function1 callback = this.onDataInput;
        Intrinsics.checkNotNullParameter(callback, "$onDataInput");
        // Unlike the focus listener, this runs on every click, so the picker opens again even when
        // the field already has focus.
        TextInputBinder binder = new TextInputBinder(this.editText, callback);
        fragment.showDatePicker(binder);
    }
}
