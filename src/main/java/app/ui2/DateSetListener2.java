/*
 * Turns a date chosen in a date picker dialog into text and passes that text to the stored
 * callback.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final public class DateSetListener2 implements DatePickerDialog.OnDateSetListener {

    final public Function1 onDateSet;

    public DateSetListener2(Function1 dataInputCallback) {
        this.onDateSet = dataInputCallback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

        int i = CheckoutFieldEditorFragment.INITIAL_VALUE;
        Function1 dataInputCallback = this.onDateSet;
        Intrinsics.checkNotNullParameter(dataInputCallback, "$onDateSet");
        StringBuilder sb = new StringBuilder();
        sb.append(dayOfMonth);
        sb.append("/ ");
        sb.append(monthOfYear + 1);
        sb.append("/ ");
        sb.append(year);
        // The text is day, month and year joined by a slash and a space, with no zero padding. The
        // picker counts months from 0, so a monthOfYear of 0 is written as 1.
        dataInputCallback.invoke(sb.toString());
    }

}
