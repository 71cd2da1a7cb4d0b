package app.system

import android.os.PowerManager

import java.util.WeakHashMap

/**
 * Keeps a mapping between [PowerManager.WakeLock] instances and their tags.
 */
//region WakeLockTags
internal object WakeLockTags {
    /**
     * An entry disappears once its wake lock is no longer strongly reachable.
     */
    val wakeLockTags = WeakHashMap<PowerManager.WakeLock, String>()
}
//endregion
