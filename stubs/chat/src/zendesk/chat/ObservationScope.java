package zendesk.chat;

/** Stand-in (README "Stand-ins"): the observers added with it stop being told once it is cancelled. */
public final class ObservationScope {
    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
