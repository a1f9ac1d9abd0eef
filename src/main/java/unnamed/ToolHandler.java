package unnamed;

import com.qualera.ai.function.BaseAIFunction;

import java.util.ArrayList;
import java.util.List;

/** Runs the function calls of a tutor reply with the AI function of each call's name. */
public final class ToolHandler {
    /** The UI actions of the functions run, for the chat to run once the tools have answered. */
    public final ArrayList<UiAction> actions = new ArrayList<>();

    /** One tool reply per call, carrying the call's id; a name no function answers to gets an error reply. */
    public final ArrayList<ChatMessage> run(List<ToolCall> calls) {
        ArrayList<ChatMessage> replies = new ArrayList<>();
        for (ToolCall call : calls) {
            BaseAIFunction function = BaseAIFunction.InstantiateFromString(call.name);
            ChatMessage reply;
            if (function == null) {
                reply = new ChatMessage();
                reply.content = "Unknown function: " + call.name;
                reply.toolCallId = call.id;
            } else {
                function.SetParameters(call);
                reply = function.GetResponse();
                if (function.UIAction != null) {
                    actions.add(function.UIAction);
                }
            }
            replies.add(reply);
        }
        return replies;
    }
}
