package zendesk.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in (README "Stand-ins"): the chat's state, its log of messages. */
public final class ChatState {
    final List<ChatLog> chatLogs = new ArrayList<>();

    public List<ChatLog> getChatLogs() {
        return Collections.unmodifiableList(chatLogs);
    }
}
