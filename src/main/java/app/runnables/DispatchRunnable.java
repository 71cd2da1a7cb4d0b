/*
 * Runnable that dispatches on kind among four actions, casting receiver, argument and extra to the
 * types each branch needs. Kind 0 null-checks a fragment, query and program. Kind 1 wraps a
 * runnable and callback in a ProductClickListener tagged 3 and submits it to a TaskExecutor's
 * executor. Kind 2 forwards its three objects to ApplicationService.dispatch, and every other kind
 * asks an ActivityLifecycleIntegration to finish two spans. Callers must pair each kind with
 * objects of the matching types.
 */
package app.runnables;

import com.onesignal.core.internal.application.impl.ApplicationService;

import io.sentry.ISpan;
import io.sentry.android.core.ActivityLifecycleIntegration;

import kotlin.jvm.internal.Intrinsics;

import listeners.ProductClickListener;

import sqlite.SqlQuery;

import tasks.TaskExecutor;
import tasks.TaskFuture;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object argument;
    public final Object extra;

    /**
     * The kind comes last here, after the three payload objects.
     */
    public DispatchRunnable(Object receiver, Object argument, Object extra, int i) {
        this.kind = i;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object extra = this.extra;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (i) {
            case 0:
                ProductDetailsFragment productDetailsFragment = (ProductDetailsFragment) receiver;
                SqlQuery query = (SqlQuery) argument;
                QueryProgram program = (QueryProgram) extra;
                Intrinsics.checkNotNullParameter(productDetailsFragment, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(program, "$queryInterceptorProgram");
                query.getSql();
                // Like the other kind 0 branches, this one ends in a throw and never returns
                // normally.
                throw null;

            case 1:
                TaskExecutor taskExecutor = (TaskExecutor) receiver;
                Runnable runnable = (Runnable) argument;
                TaskFuture.Callback callback = (TaskFuture.Callback) extra;
                // getClass works as a null check on the executor object before its executor field
                // is read.
                taskExecutor.getClass();
                taskExecutor.executor.execute(new ProductClickListener(3, runnable, callback));
                return;
            case 2:
                // Receiver and extra are both cast to ApplicationService, so one object type fills
                // two of the slots.
                ApplicationService.dispatch((ApplicationService) receiver, (Runnable) argument, (ApplicationService) extra);
                return;
            // Kind 3 and any unexpected kind value both land here.
            default:
                ((ActivityLifecycleIntegration) receiver).finishSpans((ISpan) argument, (ISpan) extra);
                return;
        }
    }
}
