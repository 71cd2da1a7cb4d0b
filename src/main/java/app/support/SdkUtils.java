/*
 * Groups unrelated helpers: a clock that reports device uptime, an anonymous device id, a
 * validated factory for shared flows, and a check that fetches a layout node's owner. The device
 * id is created lazily and cached in AnonymousIdStore. It is persisted under
 * "anonymousAppDeviceGUID" in shared preferences, so later launches reuse it. Creation uses
 * double-checked locking on the store's lock, so the preferences are read or written by one thread
 * at a time.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;

import appevents.AnonymousIdStore;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.internal.Symbol;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowImpl;

import io.sentry.transport.ICurrentDateProvider;

import java.util.UUID;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.layout.ScaleFactorKt;

public final class SdkUtils implements ICurrentDateProvider {
  public static final SdkUtils INSTANCE = new SdkUtils();
  public static final Symbol NO_VALUE = new Symbol("NO_VALUE");
  public static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");
  public static final long DEFAULT_SCALE = ScaleFactorKt.ScaleFactor(1.0f, 1.0f);
  public static final int[] ORIENTATION_ATTRS = {android.R.attr.orientation};

  @Override
  public long getCurrentTimeMillis() {
    // Time since boot, not wall-clock time; it pauses in deep sleep, so values are only comparable
    // within one boot.
    return SystemClock.uptimeMillis();
  }

  public static String getAnonymousDeviceId(Context context) {
    String anonymousId = AnonymousIdStore.getAnonymousId();
    if (anonymousId == null) {
      synchronized (AnonymousIdStore.getLock()) {
        // Checked again under the lock because another thread may have filled the id while this
        // one waited.
        if (AnonymousIdStore.getAnonymousId() == null) {
          SharedPreferences preferences =
              context.getSharedPreferences(
                  "com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
          String anonymousID = preferences.getString("anonymousAppDeviceGUID", null);

          // If the crash shield has disabled the store, the write is skipped and the id stays
          // null.
          if (!CrashShieldHandler.isObjectCrashing(AnonymousIdStore.class)) {
            try {
              AnonymousIdStore.anonymousId = anonymousID;
            } catch (Throwable e) {
              CrashShieldHandler.handleThrowable(e, AnonymousIdStore.class);
            }
          }

          // Reached when no saved id existed or the store write was skipped; a new id is generated
          // and then saved.
          if (AnonymousIdStore.getAnonymousId() == null) {
            UUID uuid = UUID.randomUUID();
            // The id is "XZ" followed by the UUID's 36-character string, giving 38 characters.
            anonymousID = Intrinsics.stringPlus("XZ", uuid);

            if (!CrashShieldHandler.isObjectCrashing(AnonymousIdStore.class)) {
              try {
                AnonymousIdStore.anonymousId = anonymousID;
              } catch (Throwable e) {
                CrashShieldHandler.handleThrowable(e, AnonymousIdStore.class);
              }
            }

            // Save updated keys
            preferences.edit().putString("anonymousAppDeviceGUID", AnonymousIdStore.getAnonymousId()).apply();
          }
        }
        Unit unit = Unit.INSTANCE;
      }
    }

    // Re-read outside the lock; if every store write was skipped it is still null and the next
    // check throws.
    anonymousId = AnonymousIdStore.getAnonymousId();
    if (anonymousId == null) {
      throw new IllegalStateException("Required value was null.".toString());
    }

    return anonymousId;
  }

  public static final <T> MutableSharedFlow<T> createSharedFlow(
          int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
    if (!(replay >= 0)) {
      throw new IllegalArgumentException(("replay cannot be negative, but was " + replay).toString());
    }
    if (!(extraBufferCapacity >= 0)) {
      throw new IllegalArgumentException(("extraBufferCapacity cannot be negative, but was " + extraBufferCapacity).toString());
    }
    // An overflow strategy needs a buffer: replay 0 with extra 0 is accepted only with SUSPEND, so
    // DROP_OLDEST there is rejected.
    if (!(replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == BufferOverflow.SUSPEND)) {
      throw new IllegalArgumentException(("replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " + onBufferOverflow).toString());
    }

    // Total slots are replay plus extra, e.g. replay 1 and extra 4 give 5.
    int bufferCapacity = extraBufferCapacity + replay;
    // Overflowing sum falls back to an unbounded capacity
    if (bufferCapacity < 0) {
      bufferCapacity = Integer.MAX_VALUE;
    }
    return new SharedFlowImpl<>(replay, bufferCapacity, onBufferOverflow);
  }

  /**
   * Throws if the node has not been attached to an owner.
   */
  public static final Owner requireOwner(LayoutNode $this$requireOwner) {
    Owner owner = $this$requireOwner.getOwner$androidx_compose_ui_ui();
    if (owner == null) {
      throw new IllegalStateException("LayoutNode should be attached to an owner".toString());
    }
    return owner;
  }
}
