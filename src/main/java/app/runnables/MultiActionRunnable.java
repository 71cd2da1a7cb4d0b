/*
 * Runnable that acts on one target object, chosen by kind. Kind 0 registers a database's
 * invalidation callback with a remote service and then adds its observer to the change tracker.
 * Kind 1 prints a WebView's content through the system print service, and kind 2 posts a ping over
 * a socket connection and replaces the pending ping timeout. The default detaches frame-metrics
 * listeners from the windows of tracked activities. Kind 0 catches only RemoteException and kind 1
 * any Exception, while the other two branches catch nothing.
 */
package app.runnables;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.app.FrameMetricsAggregator;
import androidx.lifecycle.LogHelper;

import io.sentry.android.core.ActivityFramesTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import app.ui2.SaleProductsPostAction;

import websocket.SocketConnection;

public final class MultiActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Unlike the sibling runnables, the kind is the second constructor argument.
     */
    public MultiActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                Database database = (Database) obj;
                Intrinsics.checkNotNullParameter(database, "this$0");
                try {
                    // With no service bound, the branch returns without registering or touching
                    // the tracker.
                    if (database.service != null) {
                        // Registration comes before adding the observer: if registerCallback
                        // throws RemoteException, the catch logs it and the tracker is left
                        // unchanged.
                        int clientId = database.service.registerCallback(database.callback, database.name);
                        database.clientId = clientId;
                        ChangeTracker.Observer observer = database.observer;
                        // A null observer means the property was never set; it throws instead of
                        // passing null to the tracker.
                        if (observer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        }
                        database.tracker.addObserver(observer);
                        return;
                    }
                    return;
                } catch (RemoteException e2) {
                    str = "Cannot register multi-instance invalidation callback";
                    LogHelper.log("ROOM", str, e2);
                    return;
                }
            case 1:
                webview.Owner owner = (webview.Owner) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                WebView webView = owner.webView;
                try {
                    Context context = owner.context;
                    Object systemService = null;
                    if (context != null) {
                        // Without a context the service stays null, the instanceof test below
                        // fails, and nothing is printed.
                        systemService = context.getSystemService("print");
                    }
                    if (systemService instanceof PrintManager) {
                        PrintManager printManager = (PrintManager) systemService;
                        if (printManager != null) {
                            // The same job name is used for the document adapter and the print
                            // job.
                            PrintDocumentAdapter createPrintDocumentAdapter = webView.createPrintDocumentAdapter("Custom Document");
                            Intrinsics.checkNotNullExpressionValue(createPrintDocumentAdapter, "webView.createPrintDocumentAdapter(jobName)");
                            PrintJob print = printManager.print("Custom Document", createPrintDocumentAdapter, new PrintAttributes.Builder().build());
                            // The state is read once, right after print returns, so a job that is
                            // neither completed nor failed yet logs neither line.
                            if (print.isCompleted()) {
                                Log.i("Base Library", "Printing Completed");
                            }
                            if (print.isFailed()) {
                                Log.i("Base Library", "Printing Failed");
                            }
                        }
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 2:
                SocketConnection.PingTimer timer = (SocketConnection.PingTimer) obj;
                timer.getClass();
                SocketConnection.log.fine("Sending ping");
                timer.outer.getClass();
                // The ping is not written on this thread: it is wrapped in a
                // SaleProductsPostAction with kind 6 and posted to the connection's dispatcher.
                SaleProductsPostAction saleProductsPostAction = new SaleProductsPostAction(6, timer.outer, "{\"event\": \"pusher:ping\"}");
                SocketConnection connection = timer.outer;
                connection.dispatcher.post(saleProductsPostAction);
                // Holding the timer's lock keeps the cancel and replacement of timeoutFuture
                // together against other code that synchronizes on the timer.
                synchronized (timer) {
                    Future future = timer.timeoutFuture;
                    if (future != null) {
                        // cancel(false) drops a pending timeout without interrupting one already
                        // running, so the old timeout is cleared before the new one is stored.
                        future.cancel(false);
                    }
                    // The new timeout runs ScheduledTask kind 4 after delayMillis, e.g. 30000 ms
                    // after this ping if delayMillis is 30000.
                    timer.timeoutFuture = timer.outer.dispatcher.getScheduler().schedule(new ScheduledTask(timer, 4), timer.delayMillis, TimeUnit.MILLISECONDS);
                }
                return;
            default:
                ActivityFramesTracker tracker = (ActivityFramesTracker) obj;
                // The aggregator's activity list and its single shared listener both come from its
                // API 24 implementation.
                FrameMetricsAggregator.FrameMetricsApi24Impl frameMetricsImpl = tracker.frameMetricsAggregator.mInstance;
                ArrayList arrayList = frameMetricsImpl.mActivities;
                // Walk backwards so removals do not shift the entries still to be visited.
                for (int i2 = arrayList.size() - 1; i2 >= 0; i2--) {
                    WeakReference weakReference = (WeakReference) arrayList.get(i2);
                    Activity activity = (Activity) weakReference.get();
                    // Entries whose activity has been collected stay in the list, and only live
                    // ones are detached and removed; e.g. with [A, collected, B], the walk removes
                    // B then A, leaving just the collected entry.
                    if (weakReference.get() != null) {
                        activity.getWindow().removeOnFrameMetricsAvailableListener(frameMetricsImpl.mListener);
                        arrayList.remove(i2);
                    }
                }
                return;
        }
    }
}
