/*
 * Runs one of four deferred actions chosen at construction. These are sizing a compose view from
 * an account layout, parsing and dispatching an incoming socket message, passing a value to an app
 * lifecycle integration, and writing or clearing a cached dist value. The target and argument are
 * cast per mode, so a mismatch with the mode throws ClassCastException.
 */
package app.ui2;

import android.view.View;

import com.obvomex.baselibrary.composeview.AmsComposeView;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import io.sentry.android.core.AppLifecycleIntegration;

import java.util.Map;
import java.util.logging.Logger;

import connection.ConnectionState;
import messages.SocketEvent;
import runtime.Intrinsics;
import websocket.WebSocketConnection;

public final class EventRunnable implements Runnable {
  public final int mode;

  public final Object target;

  public final Object argument;

  public EventRunnable(int mode, Object target, Object argument) {
    this.mode = mode;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
            AmsComposeView view = (AmsComposeView) target;
            AccountFragment2 fragment = (AccountFragment2) argument;
            int DEFAULT_POSITION = AccountFragment2.DEFAULT_POSITION;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            View layout = fragment.layout;
            // The layout field is filled later in the fragment's lifecycle, and running before
            // then throws an uninitialized-property exception.
            if (layout == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mRecentlyAddedProductLayoutParent");
              throw null;
            }
            // Read when the runnable runs, so the value is 0 if the layout has not been measured
            // yet.
            int minimumHeight = layout.getHeight();
            view.setMinimumHeight(minimumHeight);
        break;
      case 1:
            WebSocketConnection connection = (WebSocketConnection) target;
            String message = (String) argument;
            Logger logger = WebSocketConnection.logger;
            // A new Gson is built for each message, with HTML escaping turned off. Text that is
            // not a JSON object makes fromJson throw, and that exception leaves run().
            JsonObject json = (JsonObject)(new GsonBuilder())
                .disableHtmlEscaping()
                .create()
                .fromJson(message, JsonObject.class);
            SocketEvent event = new SocketEvent(json);
            if (event.getEventName().equals("pusher:connection_established")) {
              String socketId = (String)WebSocketConnection.gson.fromJson(event.getData(), Map.class).get("socket_id");
              ConnectionState currentState = connection.state;
              ConnectionState connected = ConnectionState.CONNECTED;
              // The state is updated only when it is not already CONNECTED, so a repeated
              // handshake does not trigger a second state change.
              if (currentState != connected) {
                connection.updateState(connected);
              }

              // Resetting the counter on a successful handshake means a later drop starts counting
              // reconnect attempts from zero.
              connection.reconnectAttempts = 0;
            } else if (event.getEventName().equals("pusher:error")) {
              String data = event.getData();
              Map map = WebSocketConnection.gson.fromJson(data, Map.class);
              String errorMessage = (String) map.get("message");
              // Gson reads JSON numbers in a Map as Double, so the code is rounded before it
              // becomes text: 4001.0 becomes "4001". A missing code is reported as null.
              Object code = map.get("code");
              connection.reportError(errorMessage, code != null ? String.valueOf(Math.round((Double) code))
                  : null, null);
            }

            // Every parsed event, including the two kinds handled above, is passed on to the event
            // handler afterwards.
            connection.eventHandler.accept(event);
        break;
      case 2:
            ((AppLifecycleIntegration) target).e((io.sentry.d0_2) argument);
        break;
      default:
            io.sentry.cache.f_2 mEmitter = (io.sentry.cache.f_2) target;
            String dist = (String) argument;
            // A null dist passes field a, with the ".options-cache" and "dist.json" names, to
            // b_2.a. A non-null value goes to i with the same file name.
            if (dist == null) {
              io.sentry.cache.b_2.a(mEmitter.a, ".options-cache", "dist.json");
            } else {
              mEmitter.i(dist, "dist.json");
            }
        break;
    }
  }
}
