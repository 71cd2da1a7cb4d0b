/*
 * Runnable that stops the payment screen's timers and replaces that screen with the transaction
 * result screen, passing on whether the payment succeeded.
 */
package app.ui2;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedNavigationRunnable implements Runnable {
    public final PaymentsFragment host;
    public final boolean isSuccess;

    public DelayedNavigationRunnable(PaymentsFragment host, boolean isSuccess) {
        this.host = host;
        this.isSuccess = isSuccess;
    }

    @Override
    public final void run() {
        int paymentsCode = PaymentsFragment.DEFAULT_CODE;
        PaymentsFragment owner = this.host;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Both timers are cancelled first so that neither fires against the payments screen once
        // the result screen has taken over.
        owner.countdownTimer.cancel();
        owner.statusPollTimer.cancel();
        TransactionResultFragment fragment = new TransactionResultFragment();
        Bundle bundle = new Bundle();
        // The outcome travels in the fragment arguments under "is_success", set before the
        // fragment is shown.
        bundle.putBoolean("is_success", isSuccess);
        fragment.setArguments(bundle);
        owner.showInHomeActivity(fragment);
    }
}
