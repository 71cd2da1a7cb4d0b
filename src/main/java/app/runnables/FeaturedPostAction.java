/*
 * Runnable with two payload slots that chooses its action by kind. Kind 1 sets a compose view's
 * minimum height to a layout's current height, and kind 2 delivers an event to the observer stored
 * as a map entry's key. The default runs a runnable and routes any Exception it throws into a task
 * callback. Kind 0 only null-checks a fragment and an SQL string.
 */
package app.runnables;

import android.widget.RelativeLayout;

import com.obvomex.baselibrary.composeview.AmsComposeView;

import java.util.Map;

import app.ui2.DashboardFragment;
import app.ui2.ProductDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

import observers.Event;
import observers.EventObserver;

import tasks.TaskFuture;

public final class FeaturedPostAction implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public FeaturedPostAction(int i, Object receiver, Object argument) {
        this.kind = i;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (i) {
            case 0:
                ProductDetailsFragment productDetailsFragment = (ProductDetailsFragment) receiver;
                String str = (String) argument;
                Intrinsics.checkNotNullParameter(productDetailsFragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "$sql");
                throw null;
            case 1:
                // The height is read when this runs, so an unmeasured RelativeLayout reports 0 and
                // sets no real minimum.
                int stable = DashboardFragment.$stable;
                ((AmsComposeView) receiver).setMinimumHeight(((RelativeLayout) argument).getHeight());
                return;
            case 2:
                ((EventObserver) ((Map.Entry) receiver).getKey()).onEvent((Event) argument);
                return;
            default:
                Runnable runnable = (Runnable) receiver;
                TaskFuture.Callback callback = (TaskFuture.Callback) argument;
                try {
                    // Only Exception is caught, so an Error from the runnable propagates out of
                    // run and the callback hears nothing.
                    runnable.run();
                } catch (Exception e) {
                    ((TaskFuture.CallbackImpl) callback).setException(e);
                }
                // On success nothing is reported to the callback here.
                return;
        }
    }
}
