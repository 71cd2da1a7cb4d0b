package zendesk.chat;

/** Stand-in (README "Stand-ins"): told each new value of what it observes. */
public interface Observer<T> {
    void update(T value);
}
