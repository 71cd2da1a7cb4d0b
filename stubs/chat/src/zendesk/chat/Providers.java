package zendesk.chat;

/** Stand-in (README "Stand-ins"): the chat providers of an initialised {@link Chat}. */
public final class Providers {
    private final ChatProvider chatProvider = new ChatProvider();

    public ChatProvider chatProvider() {
        return chatProvider;
    }
}
