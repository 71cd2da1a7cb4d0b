/*
 * Packs one of several deferred actions into a Runnable: the int kind picks a branch in run, and
 * the two Object slots hold that branch's arguments, cast to the types it expects. Branches log
 * and rethrow a strict-mode violation, notify invalidation observers of changed tables, pass a
 * selected option to a listener, requeue events for a capped number of retries, complete a task
 * from a computed value, dispatch an event, or hand scope contexts to b_2.d.
 */
package runner;

import androidx.lifecycle.q0_2;

import bus.Dispatcher;
import bus.Event;

import com.google.android.gms.tasks.TaskCompletionSource;

import events.EventBuffer;

import extensions.CollectionUtils;

import iteration.Iterators;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lang.Unit;

import options.Listener;
import options.Owner;

import app.runnables.Database;
import app.runnables.InvalidationTracker;

import runtime.Intrinsics;

import tasks.TaskSource;

public final class ActionRunnable implements Runnable {

    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * Kind-3 shortcut: the owner goes into second and the option string into first, matching the
     * casts in case 3.
     */
    public ActionRunnable(Owner owner, String str) {
        this.kind = 3;
        this.second = owner;
        this.first = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                String role = (String) this.first;
                PolicyViolation violation = (PolicyViolation) this.second;
                q0_2.u("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + role, violation);
                // Logs first, then rethrows, so the message is recorded before the thread fails.
                throw violation;
            case 1:
                Database client = (Database) this.first;
                String[] tables = (String[]) this.second;
                int state = Database.DatabaseConstants.state;
                InvalidationTracker invalidationTracker = client.invalidationTracker;
                // Copied once so every observer receives the same snapshot of table names.
                String[] tablesCopy = (String[]) Arrays.copyOf(tables, tables.length);
                synchronized (invalidationTracker.observerMap) {
                    Iterator<Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper>> it = invalidationTracker.observerMap.iterator();
                    while (true) {
                        Iterators.IteratorAdapter adapter = (Iterators.IteratorAdapter) it;
                        if (adapter.hasNext()) {
                            Map.Entry entry = (Map.Entry) adapter.next();
                            InvalidationTracker.Observer key = (InvalidationTracker.Observer) entry.getKey();
                            InvalidationTracker.ObserverWrapper value = (InvalidationTracker.ObserverWrapper) entry.getValue();
                            // Weak observer entries are skipped; every other observer is told
                            // which tables changed.
                            if (!(key instanceof Database.WeakObserver)) {
                                value.notifyTables(tablesCopy);
                            }
                        } else {
                            Unit unit = Unit.INSTANCE;
                            break;
                        }
                    }
                }
                return;
            case 2:
                Runnable command = (Runnable) this.first;
                androidx.activity.result.d_2.d(this.second);

                throw null;
            case 3:
                Owner owner = (Owner) this.second;
                String optionValue = (String) this.first;
                // A null option string fails here; a missing listener makes the selection a no-op.
                Intrinsics.checkNotNull(optionValue);
                Listener listener = owner.parent.listener;
                if (listener != null) {
                    listener.onOptionSelected(optionValue);
                    return;
                }
                return;
            case 4:
                Integer eventId = (Integer) this.first;
                List events = (List) this.second;
                if (!CollectionUtils.contains(EventBuffer.handledIds, eventId)) {
                    if (CollectionUtils.contains(EventBuffer.retryIds, eventId)) {
                        // With retryCount at 4 the events go back to the queue front and the count
                        // becomes 5; the next retry clears the whole queue and resets it to 0.
                        if (EventBuffer.retryCount >= 5) {
                            EventBuffer.queue().clear();
                            EventBuffer.retryCount = 0;
                        } else {
                            EventBuffer.queue().addAll(0, events);
                            EventBuffer.retryCount++;
                        }
                    }
                }
                return;
            case 5:
                TaskSource source = (TaskSource) this.first;
                TaskCompletionSource tcs = (TaskCompletionSource) this.second;
                // Any Exception from compute becomes the task's failure instead of escaping run.
                try {
                    tcs.setResult(source.compute());
                    return;
                } catch (Exception e) {
                    tcs.setException(e);
                    return;
                }
            case 6:
                ((Dispatcher) this.first).dispatch((Event) this.second);
                return;
            // Every kind outside 0 to 6 lands here.
            default:
                io.sentry.cache.g_2 cacheEnvelope = (io.sentry.cache.g_2) this.first;
                io.sentry.protocol.c_2 contexts = (io.sentry.protocol.c_2) this.second;
                io.sentry.cache.b_2.d(cacheEnvelope.a, contexts, ".scope-cache", "contexts.json");
                return;
        }
    }

    /**
     * The kind must match the types run casts first and second to, or run throws
     * ClassCastException.
     */
    public ActionRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
