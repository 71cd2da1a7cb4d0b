/*
 * Runs one of eight unrelated deferred actions, chosen by the mode given at construction. The
 * target and argument are untyped and are cast inside the chosen branch, so each mode must be
 * paired with objects of the types that branch expects, or run() throws ClassCastException. The
 * modes copy a layout height onto a compose view, run a dispatcher, complete a batch callback,
 * record an event, log a login heartbeat, complete a Firebase task, send a WebSocket message, and
 * write or clear a cached value.
 */
package app.ui2;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.obvomex.baselibrary.composeview.AmsComposeView;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashSet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Logger;

import adapters.UiUtils;
import auth.FacebookAppInfo;
import connection.ConnectionState;
import crash.CrashGuard;
import events.EventLogger;
import requests.Dispatcher;
import requests.RequestBatch;
import requests.RequestHandler;
import runtime.Intrinsics;
import socket.SocketEngine;
import websocket.WebSocketConnection;

public final class ActionRunnable implements Runnable {
  /**
   * Selects the branch in run(). Values 0 to 6 pick a specific case, and every other value,
   * negative ones included, takes the default branch.
   */
  public final int mode;

  public final Object target;

  /**
   * The target is the object acted on and the argument is the value it needs; the runtime type of
   * each depends on the mode.
   */
  public final Object argument;

  public ActionRunnable(int mode, Object target, Object argument) {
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
            // The height is read when the runnable runs, so it must be posted after layout has
            // happened. Before layout, getHeight() returns 0 and the minimum height becomes 0.
            int minimumHeight = relativeLayout.getHeight();
            view.setMinimumHeight(minimumHeight);
        break;
      case 1:
            Dispatcher dispatcher = (Dispatcher) target;
            androidx.activity.result.d_2.d(argument);
            Intrinsics.checkNotNullParameter(dispatcher, "this$0");
            dispatcher.dispatch();
        break;
      case 2:
            RequestBatch.BatchCallback callback = (RequestBatch.BatchCallback) target;
            RequestHandler requestHandler = (RequestHandler) argument;
            int REQUEST_CODE = RequestHandler.REQUEST_CODE;
            Intrinsics.checkNotNullParameter(callback, "$callback");
            Intrinsics.checkNotNullParameter(requestHandler, "this$0");
            ((RequestBatch.CompletionCallback) callback).onComplete();
        break;
      case 3:
            String queriedEvent = (String) target;
            String buttonText = (String) argument;
            Intrinsics.checkNotNullParameter(queriedEvent, "$queriedEvent");
            Intrinsics.checkNotNullParameter(buttonText, "$buttonText");
            HashSet trackedEvents = EventLogger.trackedEvents;
            // The event is recorded with an empty array of values, so only the event name and the
            // button text carry information.
            float[] variablesValues = new float[0];
            EventLogger.Recorder.record(queriedEvent, buttonText, variablesValues);
        break;
      case 4:
            FacebookAppInfo appInfo = (FacebookAppInfo) target;
            Bundle bundle = (Bundle) argument;
            ScheduledExecutorService scheduledExecutorService = FacebookAppInfo.scheduler;
            // When CrashGuard reports the class as disabled, the heartbeat is skipped without
            // notice. Otherwise any Throwable from logging goes to CrashGuard.recordError instead
            // of reaching the thread that runs this.
            if (!CrashGuard.isDisabled(FacebookAppInfo.class)) {
              try {
                Intrinsics.checkNotNullParameter(appInfo, "this$0");
                Intrinsics.checkNotNullParameter(bundle, "$bundle");
                appInfo.logger.logEvent(bundle, "fb_mobile_login_heartbeat");
              } catch (Throwable e) {
                CrashGuard.recordError(FacebookAppInfo.class, e);
              }
            }
        break;
      case 5:
            FirebaseMessaging mFirebaseInstallations = (FirebaseMessaging) target;
            TaskCompletionSource mInstallationIdDeletionTask = (TaskCompletionSource) argument;
            com.google.firebase.messaging.a_2 store = FirebaseMessaging.m;
            try {
              // The value returned by a() becomes the task's result. If a() throws an Exception,
              // that exception is set on the task instead, so anything waiting on the task
              // receives a failure rather than no outcome.
              mInstallationIdDeletionTask.setResult(mFirebaseInstallations.a());
            } catch (Exception e) {
              mInstallationIdDeletionTask.setException(e);
            }
        break;
      case 6:
            WebSocketConnection connection = (WebSocketConnection) target;
            String message = (String) argument;
            Logger logger = WebSocketConnection.logger;
            try {
              // Frames are built and sent only in the CONNECTED state. In any other state the
              // message is not sent, and an error naming the current state is reported instead.
              if (connection.state == ConnectionState.CONNECTED) {
                SocketEngine engine = connection.client.engine;
                // A null message raises IllegalArgumentException, which the catch below reports
                // like any other send failure, so it never escapes run().
                if (message == null) {
                  throw new IllegalArgumentException("Cannot send 'null' data to a WebSocketImpl.");
                }
                // The second argument to createFrames is true only when the engine's role equals
                // 1.
                engine.sendFrames(engine.draft.createFrames(message, engine.role == 1));
              } else {
                connection.reportError("Cannot send a message while in " + connection.state + " state", (String)null, (Exception)null);
              }
            } catch (Exception e) {
              // Any exception thrown while building or sending frames is reported together with
              // the message text and the exception itself.
              connection.reportError(UiUtils.joinThree("An exception occurred while sending message [", message, "]"), (String)null, e);
            }
        break;
        default:
            io.sentry.cache.f_2 mOptionsProvider = (io.sentry.cache.f_2) target;
            String proguardUuid = (String) argument;
            // A null value takes a different path from a non-null one. The null case passes field
            // a, with the ".options-cache" and "proguard-uuid.json" names, to b_2.a. A non-null
            // UUID is passed to i with the same file name.
            if (proguardUuid == null) {
              io.sentry.cache.b_2.a(mOptionsProvider.a, ".options-cache", "proguard-uuid.json");
            } else {
              mOptionsProvider.i(proguardUuid, "proguard-uuid.json");
            }
        break;
    }
  }
}
