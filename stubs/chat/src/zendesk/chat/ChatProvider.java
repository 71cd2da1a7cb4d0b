package zendesk.chat;

/** Stand-in (README "Stand-ins"): sends the visitor's messages; here they only join the chat's log. */
public final class ChatProvider {
    private final ChatState chatState = new ChatState();

    public ChatLog.Message sendMessage(String message) {
        ChatLog.Message log = new ChatLog.Message(message);
        chatState.chatLogs.add(log);
        return log;
    }

    public ChatState getChatState() {
        return chatState;
    }
}
