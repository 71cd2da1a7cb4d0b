package appevents;

/**
 * Holds the anonymous app-device id of the app-events logger once read from (or written to) its preferences.
 */
public final class AnonymousIdStore {
    private static final Object lock = new Object();
    /**
     * Volatile, so a value written on one thread is seen by readers on any other thread.
     */
    public static volatile String anonymousId;

    public static String getAnonymousId() {
        return anonymousId;
    }

    public static Object getLock() {
        return lock;
    }
}
