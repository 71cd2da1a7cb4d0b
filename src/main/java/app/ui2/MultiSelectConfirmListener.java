/*
 * Confirm button of a multiple-choice dialog: it gathers the options flagged as selected, joins
 * them into one string for the input callback and closes the dialog.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;

import app.vallerel.android.network.models.checkoutFields.MultipleOptionData;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MultiSelectConfirmListener implements View.OnClickListener {
    public final ArrayList options;
    public final Function1 onDataInput;
    public final AlertDialog dialog;

    public MultiSelectConfirmListener(ArrayList options, EditTextBinder2 onDataInput, AlertDialog dialog) {
        this.options = options;
        this.onDataInput = onDataInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int initialValue = CheckoutFieldEditorFragment.INITIAL_VALUE;
        ArrayList allOptions = this.options;
        Intrinsics.checkNotNullParameter(allOptions, "$array");
        Function1 callback = this.onDataInput;
        Intrinsics.checkNotNullParameter(callback, "$onDataInput");
        AlertDialog optionsDialog = this.dialog;

        // Selected options keep the order of the options list.
        ArrayList selectedOptions = new ArrayList();
        for (Object option : allOptions) {
            if (((MultipleOptionData) option).isSelected()) {
                selectedOptions.add(option);
            }
        }

        // joins the selected options into one ", "-separated string
        String selected = kotlin.collections.CollectionsKt.joinToString(selectedOptions, ", ", "", "", -1, "...", OptionNameSelector.INSTANCE);
        // Limit -1 means no truncation, so "..." never appears. Each option is mapped through
        // OptionNameSelector, so two selected options mapped to Red and Blue give "Red, Blue".
        // With nothing selected the callback gets an empty string.
        callback.invoke(selected);
        // The dialog is dismissed only after the callback has received the value.
        optionsDialog.dismiss();
    }
}
