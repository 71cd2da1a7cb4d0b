/*
 * Turns a date picked in a DatePickerDialog into day/month/year text and hands that text to a
 * one-argument callback.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Function1 onDateSet;

    public DateSetListener(Function1 onDateSet) {
        this.onDateSet = onDateSet;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        int fieldsFlag = AdditionalFieldsFragment.DEFAULT_FLAG;
        Function1 callback = this.onDateSet;
        Intrinsics.checkNotNullParameter(callback, "$onDateSet");
        // monthOfYear is zero-based, hence the +1: for day 7, month index 2 and year Y the
        // callback receives "7/ 3/ Y", with a space after each slash.
        callback.invoke(dayOfMonth + "/ " + (monthOfYear + 1) + "/ " + year);
    }
}
