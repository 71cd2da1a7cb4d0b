package touch;

/** Touch debounce helper FieldTouchListener drives: the time of the last release, a ready flag, and the action to fire. */
public abstract class TouchDebouncer {
    public long lastTouchTime;
    public boolean ready;

    /**
     * Subclasses supply the action. This class holds state only and does no timing itself.
     */
    public abstract void fire();
}
