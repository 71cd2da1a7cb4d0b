/*
 * Runnable that picks one of two actions by the int kind given at construction, with receiver,
 * argument and extra holding that action's untyped inputs, which run casts back. Kind 0
 * null-checks a fragment, a query and a program, then reads the query's SQL. Any other kind hands
 * the runnable and callback, wrapped in a MultiTaskRunnable tagged 2, to the executor of the
 * TaskExecutor held as receiver.
 */
package app.runnables;

import app.ui2.MultiTaskRunnable;

import kotlin.jvm.internal.Intrinsics;

import sqlite.SqlQuery;

import tasks.TaskExecutor;
import tasks.TaskFuture;

public final class ConditionalRunnable implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object argument;
    public final Object extra;

    /**
     * kind selects the branch in run, and any value other than 0 takes the default branch, so the
     * three objects must match the casts of the chosen branch or run fails with
     * ClassCastException.
     */
    public ConditionalRunnable(Object receiver, Object argument, Object extra, int i) {
        this.kind = i;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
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
                // This branch ends in a throw, so it never completes normally.
                query.getSql();
                throw null;
            default:
                TaskExecutor taskExecutor = (TaskExecutor) receiver;
                Runnable runnable = (Runnable) argument;
                TaskFuture.Callback callback = (TaskFuture.Callback) extra;
                // Calling getClass on the executor object acts as a null check before its executor
                // field is dereferenced.
                taskExecutor.getClass();
                // Nothing runs on this thread here: the wrapped task goes to the underlying
                // executor, which decides where and when it runs.
                taskExecutor.executor.execute(new MultiTaskRunnable(2, runnable, callback));
                return;
        }
    }
}
