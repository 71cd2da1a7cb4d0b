package zendesk.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in (README "Stand-ins"): sends the visitor's messages; here they only join the chat's log. */
public final class ChatProvider {
    private final ChatState chatState = new ChatState();
    private final Map<Observer<ChatState>, ObservationScope> observers = new LinkedHashMap<>();

    public ChatLog.Message sendMessage(String message) {
        ChatLog.Message log = new ChatLog.Message(message);
        chatState.chatLogs.add(log);
        observers.values().removeIf(ObservationScope::isCancelled);
        for (Observer<ChatState> observer : new ArrayList<>(observers.keySet())) {
            observer.update(chatState);
        }
        return log;
    }

    /** Tells {@code observer} the chat's state each time its log changes, until {@code scope} is cancelled. */
    public void observeChatState(ObservationScope scope, Observer<ChatState> observer) {
        observers.put(observer, scope);
    }

    public ChatState getChatState() {
        return chatState;
    }
}
