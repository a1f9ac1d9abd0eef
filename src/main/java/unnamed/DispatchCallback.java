package unnamed;

import com.qualera.ai.function.BaseAIFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The reply to a tutor chat request (kind 13), for the ChatRequestBuilder that sent it: the
 * token balance is kept, the reply joins the history and goes to the window; a reply asking for
 * function calls has them answered from local data and the results sent back, at most four
 * rounds deep. A failed request drops the messages it carried and reports the server's message.
 */
public final class DispatchCallback implements BillingListener {
    public final byte kind;
    public final ChatRequestBuilder request;

    public DispatchCallback(ChatRequestBuilder request, byte kind) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final void onResponse(ActivationResponse response) {
        ChatRequestBuilder request = this.request;
        if (!response.success) {
            request.retryCount = 0;
            request.trimHistory();
            request.removeCount = 0;
            request.fallbackModel.report((String) response.message, null);
            return;
        }
        request.removeCount = 0;
        Map data = null;
        if (response.data instanceof Map && ((Map) response.data).get("data") instanceof Map) {
            data = (Map) ((Map) response.data).get("data");
        }
        if (data != null && data.containsKey("free_token")) {
            PreferenceStore store = PreferenceStore.getInstance();
            store.putInt(CollectionUtils.toInt(data.get("free_token")), "lecture_set_free_tok");
            store.putInt(CollectionUtils.toInt(data.get("paid_token")), "lecture_set_paid_tok");
        }
        if (data == null || !(data.get("chat_message") instanceof Map)) {
            request.retryCount = 0;
            request.fallbackModel.report("An error occurred while processing server response", null);
            return;
        }
        ChatMessage reply = new ChatMessage((Map) data.get("chat_message"));
        request.messages.add(reply);
        if (reply.toolCalls.size() == 0) {
            request.retryCount = 0;
            request.primaryModel.onMessage(reply, true, null);
            return;
        }
        request.primaryModel.onMessage(reply, false, null);
        if (request.retryCount == 4) {
            request.retryCount = 0;
            request.fallbackModel.report("Internal error occurred during AI function calls. Try again.", null);
            return;
        }
        request.retryCount++;
        // The functions read local data, so they run off the main thread; their answers go back
        // to the model with the history.
        ToolHandler handler = request.toolSet.handler;
        List calls = reply.toolCalls;
        // Meanwhile the status line says what the (first) function does.
        BaseAIFunction first = BaseAIFunction.InstantiateFromString(((ToolCall) calls.get(0)).name);
        if (first != null) {
            request.primaryModel.window.statusView.setText(first.GetBusyMessage());
        }
        TaskRunner.run(new FunctionCalls(handler, calls), new FunctionReplies(request));
    }

    /** Answers a reply's function calls. */
    public static final class FunctionCalls implements Supplier {
        public final ToolHandler handler;
        public final List calls;

        public FunctionCalls(ToolHandler handler, List calls) {
            this.handler = handler;
            this.calls = calls;
        }

        @Override
        public final Object get() {
            return handler.run(calls);
        }
    }

    /**
     * Adds the function answers to the history, runs the UI actions the functions left in the
     * chat and sends the request again.
     */
    public static final class FunctionReplies implements Consumer {
        public final ChatRequestBuilder request;

        public FunctionReplies(ChatRequestBuilder request) {
            this.request = request;
        }

        @Override
        public final void accept(Object replies) {
            if (replies instanceof ArrayList) {
                request.messages.addAll((ArrayList) replies);
            }
            for (UiAction action : request.toolSet.handler.actions) {
                request.primaryModel.window.runAction(action);
            }
            request.toolSet.handler.actions.clear();
            request.sendChatCompletion();
        }
    }
}
