/*
 * Runs one of six deferred actions chosen at construction, each casting the target and argument to
 * its own types. They copy a layout height onto a compose view, hand an EditText to a focus
 * handler, run a task under a set thread priority and StrictMode policy, register an activity for
 * frame metrics, store a value computed by a profiler, and write or clear a cached environment
 * value.
 */
package app.ui2;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.StrictMode;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.app.FrameMetricsAggregator;

import com.obvomex.baselibrary.composeview.AmsComposeView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import crash.CrashGuard;
import executors.ThreadConfig;
import focus.FocusHandler;
import runtime.Intrinsics;

public final class MultiActionRunnable implements Runnable {
  public final int mode;

  public final Object target;

  public final Object argument;

  public MultiActionRunnable(int mode, Object target, Object argument) {
    this.mode = mode;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
            AmsComposeView view = (AmsComposeView) target;
            RelativeLayout relativeLayout = (RelativeLayout) argument;
            int DEFAULT_POSITION = AccountFragment2.DEFAULT_POSITION;
            // Read when the runnable runs, so it must be posted after layout, or the minimum
            // height becomes 0.
            int minimumHeight = relativeLayout.getHeight();
            view.setMinimumHeight(minimumHeight);
        break;
      case 1:
            View focusedView = (View) target;
            FocusHandler focusHandler = (FocusHandler) argument;
            HashMap instances = FocusHandler.instances;
            // When CrashGuard reports FocusHandler as disabled, nothing happens. Only EditText
            // views are handed on, and any Throwable is recorded rather than thrown.
            if (!CrashGuard.isDisabled(FocusHandler.class)) {
              try {
                Intrinsics.checkNotNullParameter(focusedView, "$view");
                Intrinsics.checkNotNullParameter(focusHandler, "this$0");
                if (focusedView instanceof EditText) {
                  focusHandler.handleFocus(focusedView);
                }
              } catch (Throwable e) {
                CrashGuard.recordError(FocusHandler.class, e);
              }
            }
        break;
      case 2:
            ThreadConfig threadConfig = (ThreadConfig) target;
            Runnable runnable = (Runnable) argument;
            // The priority and policy are applied to the thread running this runnable before the
            // wrapped task starts, so the task runs under them. A null policy leaves the thread's
            // current policy unchanged.
            android.os.Process.setThreadPriority(threadConfig.priority);
            StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
            if (threadPolicy != null) {
              StrictMode.setThreadPolicy(threadPolicy);
            }

            runnable.run();
        break;
      case 3:
            io.sentry.android.core.c_2 framesTracker = (io.sentry.android.core.c_2) target;
            Activity activity = (Activity) argument;
            FrameMetricsAggregator.a_2 aggregator = framesTracker.a.a;
            // The handler thread and its Handler are static and created lazily on first use. Later
            // registrations reuse them, so frame callbacks for every registered activity arrive on
            // that one thread.
            if (FrameMetricsAggregator.a_2.e == null) {
              FrameMetricsAggregator.a_2.e = new HandlerThread("FrameMetricsAggregator");
              FrameMetricsAggregator.a_2.e.start();
              FrameMetricsAggregator.a_2.f = new Handler(FrameMetricsAggregator.a_2.e.getLooper());
            }

            // Checks nine slots, indices 0 to 8. A slot gets a new SparseIntArray only when it has
            // none yet and the bit at its index is set in aggregator.a. For example, a mask of
            // 0b101 fills slots 0 and 2.
            for (int i = 0; i <= 8; i++) {
              SparseIntArray[] metrics = aggregator.b;
              if (metrics[i] == null && (aggregator.a & 1 << i) != 0) metrics[i] = new SparseIntArray();
            }

            activity.getWindow().addOnFrameMetricsAvailableListener(aggregator.d, FrameMetricsAggregator.a_2.f);
            // A WeakReference is kept, so this list does not by itself keep a finished activity in
            // memory.
            aggregator.c.add(new WeakReference(activity));
        break;
      case 4:
            io.sentry.android.core.o_2 profiler = (io.sentry.android.core.o_2) target;
            profiler.o = profiler.f((io.sentry.l0_2) argument, true, null);
        break;
      default:
            io.sentry.cache.f_2 mLogger = (io.sentry.cache.f_2) target;
            String environment = (String) argument;
            // A null environment passes field a, with the ".options-cache" and "environment.json"
            // names, to b_2.a. A non-null value goes to i with the same file name.
            if (environment == null) {
              io.sentry.cache.b_2.a(mLogger.a, ".options-cache", "environment.json");
            } else {
              mLogger.i(environment, "environment.json");
            }
        break;
    }
  }
}
