/*
 * Dialog button handler that cancels the dialog it belongs to, whichever button was pressed;
 * cancel also triggers any OnCancelListener set on that dialog.
 */
package app.ui2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int noRequest = CartFragment.NO_REQUEST;
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
    }
}
