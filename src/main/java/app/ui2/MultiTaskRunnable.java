/*
 * Runs one of three deferred actions chosen at construction. These are sizing a compose view from
 * the account cart layout, delivering batch results first to per-request callbacks and then to
 * batch-level callbacks, and running a task and settling an async job with its outcome.
 */
package app.ui2;

import android.util.Pair;
import android.view.View;

import com.obvomex.baselibrary.composeview.AmsComposeView;

import java.util.ArrayList;
import java.util.Iterator;

import executors.AsyncJob;
import executors.JobCallback;
import futures.BaseFuture;
import requests.GraphRequest;
import requests.GraphResponse;
import requests.RequestBatch;
import runtime.Intrinsics;

public final class MultiTaskRunnable implements Runnable {
  public final int mode;

  public final Object target;

  public final Object argument;

  public MultiTaskRunnable(int mode, Object target, Object argument) {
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
            View cartLayout = fragment.cartLayoutParent;
            // The cart layout is assigned later in the fragment's lifecycle. Running earlier
            // throws an uninitialized-property exception instead of sizing the view.
            if (cartLayout == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mCartLayoutParent");
              throw null;
            }
            int minimumHeight = cartLayout.getHeight();
            view.setMinimumHeight(minimumHeight);
        break;
      case 1:
            ArrayList callbacks = (ArrayList) target;
            RequestBatch requests = (RequestBatch) argument;
            Intrinsics.checkNotNullParameter(callbacks, "$callbacks");
            Intrinsics.checkNotNullParameter(requests, "$requests");
            // Per-request callbacks run first, in list order, each with the response paired to it.
            // Only after all of them have run does any batch callback get onBatchCompleted.
            Iterator iterator = callbacks.iterator();
            Pair pair;
            GraphRequest.Callback batchCallback;
            GraphResponse response;
            while (iterator.hasNext()) {
              pair = (Pair) iterator.next();
              batchCallback = (GraphRequest.Callback) pair.first;
              response = (GraphResponse) pair.second;
              // A null response throws here and stops delivery to the remaining pairs and to the
              // batch callbacks.
              Intrinsics.checkNotNullExpressionValue(response, "pair.second");
              batchCallback.onResponse(response);
            }

            iterator = requests.callbacks.iterator();
            while (iterator.hasNext()) {
              RequestBatch.BatchCallback batchCallback1 = (RequestBatch.BatchCallback) iterator.next();
              batchCallback1.onBatchCompleted(requests);
            }
        break;
      default:
            Runnable streamReader = (Runnable) target;
            AsyncJob.Handle mRunnable = (AsyncJob.Handle) argument;
            try {
              // If the task throws an Exception, the job fails with it. If the task returns
              // normally, the job gets the NULL_RESULT marker as its value, since a Runnable
              // produces no value of its own.
              streamReader.run();
              AsyncJob mJob = ((JobCallback) mRunnable).owner;
              Object nullResult = BaseFuture.NULL_RESULT;
              // Completes the job only if no result was set yet
              if (BaseFuture.valueUpdater.compareAndSet(mJob, null, nullResult)) {
                BaseFuture.complete(mJob);
              }
            } catch (Exception e) {
              ((JobCallback) mRunnable).fail(e);
            }
        break;
    }
  }
}
