package unnamed;

/**
 * Shows the tutor's replies and errors in its chat window: a reply's text is added to the page
 * (and read aloud while voice is on), and the inputs are enabled again once the reply is final or
 * an error ends the request.
 */
public final class ChatEventHandler implements LectureChat.MessageListener, LectureChat.ErrorListener {
    public final AppContext window;

    public ChatEventHandler(AppContext window) {
        this.window = window;
    }

    @Override
    public final void onMessage(ChatMessage message, boolean finished, Object requestTag) {
        if (!StringUtils.isBlank(message.content)) {
            window.addAgentMessage(message.content);
            // With voice on (the voice button, or a spoken question), the reply is read aloud.
            if (window.busy) ActivationResponse.getInstance().speak(message.content, null);
        }
        if (finished) {
            // Only the final reply is kept: a stored function call would lack its results.
            window.saveMessages(java.util.Collections.singletonList(message));
            window.setInputsEnabled(true);
        }
    }

    @Override
    public final void report(String message, Object requestTag) {
        window.setInputsEnabled(true);
        ListShuffler.showMessage(window.context, message, "AI Tutor");
    }
}
