package unnamed;

import java.util.List;

/** Shows a stored tutor chat session's messages in the tutor window. */
public final class TutorWindowRunnable implements Runnable {
    public final AppContext window;
    public final List<ChatMessage> messages;
    public final String sessionId;

    public TutorWindowRunnable(AppContext window, List<ChatMessage> messages, String sessionId) {
        this.window = window;
        this.messages = messages;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        window.loadHistory(sessionId, messages);
    }
}
