/*
 * Runnable with two payload slots whose int kind picks one of six actions, casting receiver and
 * argument in run. The kinds notify state listeners, size a compose view to a layout, report an
 * install event once per application id, send a view tree for indexing when its digest changes,
 * and complete a task future with a callable's result. Kind 0 only null-checks a fragment and a
 * query string. The install and indexing branches run under CrashShield, which skips the work once
 * the owning object is flagged and passes any Throwable to handleThrowable.
 */
package app.runnables;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import com.obvomex.baselibrary.composeview.AmsComposeView;

import internal.AttributionIds;
import internal.SdkUtility;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import app.ui2.DashboardFragment;

import callbacks.StateListener;

import app.support.SdkUtils;

import events.EventParameters;

import futures.BaseFuture;

import indexing.ViewTreeIndexer;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import safety.CrashShield;

import sdk.ApiRequest;
import sdk.AuthToken;
import sdk.SdkCore;
import sdk.SdkException;

import tasks.TaskFuture;

import text.TextEncoding;

import tracking.StateTracker;

public final class ViewPostLayoutRunnable implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public ViewPostLayoutRunnable(int i, Object receiver, Object argument) {
        this.kind = i;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Shortcut for kind 4: the indexer goes to receiver and the serialized tree to argument.
     */
    public ViewPostLayoutRunnable(ViewTreeIndexer receiver, String argument) {
        this.kind = 4;
        this.argument = argument;
        this.receiver = receiver;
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
                Intrinsics.checkNotNullParameter(str, "$query");
                throw null;
            case 1:
                List<StateListener> list = (List) receiver;
                StateTracker stateTracker = (StateTracker) argument;
                Intrinsics.checkNotNullParameter(list, "$listenersList");
                Intrinsics.checkNotNullParameter(stateTracker, "this$0");
                // Listeners are called in list order on the thread running this, and each one
                // reads the tracker's state at the moment it is called.
                for (StateListener listener : list) {
                    listener.onStateChanged(stateTracker.state);
                }
                return;
            case 2:
                int stable = DashboardFragment.$stable;
                ((AmsComposeView) receiver).setMinimumHeight(((RelativeLayout) argument).getHeight());
                return;
            case 3:
                Context context = (Context) receiver;
                String applicationId = (String) argument;
                SdkCore instance = SdkCore.INSTANCE;
                Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                SdkCore sdk = SdkCore.INSTANCE;
                sdk.getClass();
                // Once the SDK object is flagged as crashing, the install report is skipped
                // entirely.
                if (!CrashShield.isObjectCrashing(sdk)) {
                    try {
                        try {
                            AttributionIds cachedIds = AttributionIds.recent;
                            AttributionIds identifiers = AttributionIds.Loader.load(context);
                            // Last-ping times are kept in this preference file under "ping" plus
                            // the application id, e.g. "ping123" for id 123.
                            SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                            StringBuilder sb = new StringBuilder();
                            sb.append("ping");
                            sb.append(applicationId);
                            String pingKey = sb.toString();
                            // A stored 0 (the default) means no install report has succeeded yet
                            // for this id.
                            long lastPing = sharedPreferences.getLong(pingKey, 0L);
                            JSONObject jSONObject = null;
                            try {
                                HashMap activityTypes = EventParameters.activityTypes;
                                jSONObject = EventParameters.build(EventParameters.ActivityType.MOBILE_INSTALL_EVENT, identifiers, SdkUtils.getAnonymousDeviceId(context), SdkCore.isEventUsageLimited(context), context);
                            } catch (JSONException e) {
                                // This SdkException is caught by the catch (Exception) below and
                                // dropped, so a failed build quietly ends the branch.
                                throw new SdkException("An error occurred while publishing install.", e);
                            }
                            // For application id 123 the request path becomes "123/activities".
                            String format = String.format("%s/activities", Arrays.copyOf(new Object[]{applicationId}, 1));
                            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                            String requestTag = ApiRequest.TAG;
                            ApiRequest request = ApiRequest.Factory.newPostRequest(null, format, jSONObject, null);
                            // The request is sent only while no timestamp is stored; after one is
                            // saved, later runs still build the request but never execute it.
                            if (lastPing == 0) {
                                // The timestamp is written only when the response has no error, so
                                // a failed report is tried again on the next run.
                                if (request.executeAndWait().error == null) {
                                    SharedPreferences.Editor edit = sharedPreferences.edit();
                                    edit.putLong(pingKey, System.currentTimeMillis());
                                    edit.apply();
                                }
                            }
                        } catch (Exception unused) {
                            SdkUtility utility = SdkUtility.INSTANCE;
                        }
                        return;
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(sdk, th);
                        return;
                    }
                }
                return;
            case 4:
                String tree = (String) argument;
                ViewTreeIndexer indexer = (ViewTreeIndexer) receiver;
                String indexerTag = ViewTreeIndexer.TAG;
                if (!CrashShield.isObjectCrashing(ViewTreeIndexer.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(tree, "$tree");
                        Intrinsics.checkNotNullParameter(indexer, "this$0");
                        SdkUtility utility2 = SdkUtility.INSTANCE;
                        // The tree's bytes are hashed with MD5, and that digest is compared with
                        // the last one the indexer kept.
                        byte[] bytes = tree.getBytes(TextEncoding.DEFAULT);
                        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                        str = SdkUtility.hashWithAlgorithm("MD5", bytes);
                        Date expiration = AuthToken.defaultExpiration;
                        AuthToken token = AuthToken.Store.getCurrent();
                        // Skip sending when the tree digest has not changed.
                        if (str != null && Intrinsics.areEqual(str, indexer.lastDigest)) {
                            return;
                        }
                        // sendRequest gets the new digest along with a request built from the
                        // tree, the current auth token and the application id; a null digest never
                        // matches, so it always leads to a send.
                        indexer.sendRequest(ViewTreeIndexer.Requests.build(tree, token, SdkCore.getApplicationId()), str);
                        return;
                    } catch (Throwable th2) {
                        CrashShield.handleThrowable(ViewTreeIndexer.class, th2);
                        return;
                    }
                }
                return;
            default:
                Callable callable = (Callable) receiver;
                TaskFuture.Callback callback = (TaskFuture.Callback) argument;
                try {
                    Object result = callable.call();
                    TaskFuture future = ((TaskFuture.CallbackImpl) callback).outer;
                    // A null result is replaced by the BaseFuture.NULL sentinel, so null stays
                    // free to mean that no value has been set.
                    Object value = result == null ? BaseFuture.NULL : result;
                    // The compare-and-set succeeds only if the value is still null; when another
                    // value is already in place, this result is discarded and complete is not
                    // called.
                    if (BaseFuture.ATOMIC_HELPER.casValue(future, null, value)) {
                        BaseFuture.complete(future);
                    }
                } catch (Exception e) {
                    ((TaskFuture.CallbackImpl) callback).setException(e);
                }
                return;
        }
    }
}
