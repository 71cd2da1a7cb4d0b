/*
 * Opens the checkout form's date picker when a text input gains focus, passing it a
 * TextInputUpdater that holds the input and the data callback. Losing focus opens nothing.
 */
package app.ui2;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final public class TextInputFocusListener implements View.OnFocusChangeListener {

    final public CheckoutFieldEditorFragment owner;
    final public TextInputEditText input;
    final public Function1 onDataInput;

    public TextInputFocusListener(CheckoutFieldEditorFragment checkoutFieldEditorFragment, TextInputEditText textInputEditText, Function1 dataInputCallback) {

        this.owner = checkoutFieldEditorFragment;
        this.input = textInputEditText;
        this.onDataInput = dataInputCallback;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {

        CheckoutFieldEditorFragment checkoutFieldEditorFragment = this.owner;
        int i = CheckoutFieldEditorFragment.INITIAL_VALUE;
        TextInputEditText textInputEditText = this.input;
        Function1 dataInputCallback = this.onDataInput;
        Intrinsics.checkNotNullParameter(checkoutFieldEditorFragment, "this$0");
        Intrinsics.checkNotNullParameter(dataInputCallback, "$onDataInput");
        // z is false when focus leaves, so moving away from the field does not reopen the picker.
        // The fragment and callback are checked on both kinds of change, so a null one throws even
        // when focus is lost.
        if (z) {

            checkoutFieldEditorFragment.showDatePicker(new TextInputUpdater(textInputEditText, dataInputCallback));
        }

    }

}
