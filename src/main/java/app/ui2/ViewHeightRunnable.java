/*
 * Runs one of two actions chosen at construction. Mode 0 sets a compose view's minimum height from
 * its own width, and any other mode flushes an event tracker under CrashGuard.
 */
package app.ui2;

import com.obvomex.baselibrary.composeview.AmsComposeView;

import crash.CrashGuard;
import runtime.Intrinsics;
import tracking.EventTracker;

public final class ViewHeightRunnable implements Runnable {
  public final int mode;

  public final Object target;

  public ViewHeightRunnable(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
            AmsComposeView view = (AmsComposeView) target;
            int DEFAULT_POSITION = AccountFragment2.DEFAULT_POSITION;
            // The minimum height is 40% of the width, truncated to an int: a width of 1080 gives
            // 432. Before layout the width is 0, so the height becomes 0.
            view.setMinimumHeight((int) (view.getWidth() * 0.4));
        break;
        default:
            EventTracker eventTracker = (EventTracker) target;
            EventTracker.Companion companion = EventTracker.Companion;
            // When CrashGuard reports EventTracker as disabled, the flush is skipped. Otherwise
            // any Throwable from flush() is recorded rather than thrown.
            if (!CrashGuard.isDisabled(EventTracker.class)) {
              try {
                Intrinsics.checkNotNullParameter(eventTracker, "this$0");
                eventTracker.flush();
              } catch (Throwable e) {
                CrashGuard.recordError(EventTracker.class, e);
              }
            }
        break;
    }
  }
}
