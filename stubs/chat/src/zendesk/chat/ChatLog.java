package zendesk.chat;

/** Stand-in (README "Stand-ins"): one entry of the chat's log. */
public abstract class ChatLog {
    /** A message the visitor sent. */
    public static final class Message extends ChatLog {
        private final String message;

        Message(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
