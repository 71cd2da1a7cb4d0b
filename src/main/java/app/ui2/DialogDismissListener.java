/*
 * Dialog button handler for the payments screen that cancels its dialog regardless of which button
 * was pressed.
 */
package app.ui2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int paymentsCode = PaymentsFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
    }
}
