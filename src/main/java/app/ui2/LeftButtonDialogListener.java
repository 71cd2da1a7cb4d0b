/*
 * Confirms leaving the payments screen from a dialog: it stops the status-polling, redirect and
 * countdown timers, then lets the fragment act on the title bar's left button.
 */
package app.ui2;

import android.content.DialogInterface;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import kotlin.jvm.internal.Intrinsics;

public final class LeftButtonDialogListener implements DialogInterface.OnClickListener {
    public final PaymentsFragment owner;
    public final AMSTitleBar.LeftButton leftButton;

    public LeftButtonDialogListener(PaymentsFragment owner, AMSTitleBar.LeftButton leftButton) {
        this.owner = owner;
        this.leftButton = leftButton;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int paymentsCode = PaymentsFragment.DEFAULT_CODE;
        PaymentsFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AMSTitleBar.LeftButton button = this.leftButton;
        Intrinsics.checkNotNullParameter(button, "$leftButton");
        // All three timers are stopped before navigation so that none of them fires on a screen
        // that is being left.
        fragment.statusPollTimer.cancel();
        fragment.redirectTimer.cancel();
        fragment.countdownTimer.cancel();
        fragment.setTitleBarFragment(button, fragment);
    }
}
