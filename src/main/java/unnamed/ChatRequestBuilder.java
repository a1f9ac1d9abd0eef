/*
 * Assembles a chat-completion request from stored messages, tool definitions and a system prompt,
 * then sends it through apiClient.callFunction. The reply goes to a DispatchCallback bound to this
 * builder. Tools become type and function maps, and the history is filtered and capped by
 * contextLimit. The system prompt is put first, and provider, model and auth key are read from
 * shared preferences. trimHistory separately drops the last removeCount messages.
 */
package unnamed;

import android.content.SharedPreferences;

import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ChatRequestBuilder
{

    public BillingRequest apiClient = new BillingRequest((byte) 7);
    public String systemPrompt;
    public BaseFragment listener;
    public ArrayList messages;
    public int removeCount;
    public ToolSet toolSet;
    public int retryCount;
    public float temperature;
    public byte contextLimit;
    public ChatEventHandler primaryModel;
    public ChatEventHandler fallbackModel;
    public boolean streaming;
    public ToolCall pendingCall;
    public RequestOptions options;

    /**
     * Removes entries from the end, walking i from size-1 down to size-removeCount: with size 5
     * and removeCount 2, indexes 4 and 3 go. A removeCount above size empties the list, because
     * negative indexes are skipped, and zero or a negative count removes nothing.
     */
    public final void trimHistory()
    {
        ArrayList arraylist = messages;
        int size = arraylist.size();
        int i = size;
        do
        {
            i--;
            if (i < size - removeCount)
            {
                return;
            }
            if (i >= 0)
            {
                arraylist.remove(i);
            }
        } while (true);
    }

    public final void sendChatCompletion()
    {
        Object obj = messages;
        HashMap chatData = new HashMap();
        ArrayList history = new ArrayList();
        // With no tools the request has no "tools" key. Each tool map carries its key as type, and
        // only "function" tools (case-insensitive) get a function block with name, description and
        // a parameters map.
        if (toolSet.tools.size() > 0)
        {
            ArrayList tools = new ArrayList();
            Iterator iterator = toolSet.tools.iterator();
            while (iterator.hasNext()) 
            {
                Object obj1 = (ConfigEntry)iterator.next();
                ((ConfigEntry) (obj1)).getClass();
                HashMap tool = new HashMap();
                tool.put("type", ((ConfigEntry) (obj1)).key);
                if (((ConfigEntry) (obj1)).key.equalsIgnoreCase("function"))
                {
                    obj1 = ((ConfigEntry) (obj1)).value;
                    ((ReportViewBuilder) (obj1)).getClass();
                    HashMap function = new HashMap();
                    function.put("name", ((ReportViewBuilder) (obj1)).functionName);
                    function.put("description", ((ReportViewBuilder) (obj1)).description);
                    HashMap parameters = new HashMap();
                    parameters.put("type", ((ReportViewBuilder) (obj1)).parameterType);
                    parameters.put("properties", ((ReportViewBuilder) (obj1)).properties);
                    parameters.put("required", ((ReportViewBuilder) (obj1)).required);
                    function.put("parameters", parameters);
                    tool.put("function", function);
                }
                tools.add(tool);
            }
            chatData.put("tools", tools);
        }
        ((ArrayList) (obj)).size();
        boolean chatOnly;
        // chatOnly is true only when the newest message is from assistant or user and has non-blank
        // content; an empty list gives false.
        if (((ArrayList) (obj)).size() > 0)
        {
            ChatMessage newest;
            if (((ArrayList) (obj)).size() == 0)
            {
                newest = null;
            } else
            {
                newest = (ChatMessage)CollectionUtils.fromEnd(1, ((ArrayList) (obj)));
            }
            if (("assistant".equalsIgnoreCase(newest.role) || "user".equalsIgnoreCase(newest.role)) && !ListShuffler.isBlank(newest.content))
            {
                chatOnly = true;
            } else
            {
                chatOnly = false;
            }
        } else
        {
            chatOnly = false;
        }
        int index = ((ArrayList) (obj)).size() - 1;
        do
        {
            if (index < 0)
            {
                break;
            }
            ChatMessage message = (ChatMessage)((ArrayList) (obj)).get(index);
            // With chatOnly set, only non-blank assistant or user messages are kept; otherwise every
            // message is. Walking from newest to oldest and inserting at index 0 keeps the kept
            // messages in their original order.
            if (!chatOnly || ("assistant".equalsIgnoreCase(message.role) || "user".equalsIgnoreCase(message.role)) && !ListShuffler.isBlank(message.content))
            {
                history.add(0, message.toMap());
                // Collection stops when the count first equals contextLimit, unless that message
                // is a tool message. With contextLimit 3 and a tool message third, the count
                // passes 3 and never equals it again, so all older messages are added too. A limit
                // of 0 or less never matches, so everything is kept.
                if (history.size() == contextLimit && !"tool".equalsIgnoreCase(message.role))
                {
                    break;
                }
            }
            index--;
        } while (true);
        obj = new HashMap();
        ((Map) (obj)).put("role", "system");
        ((Map) (obj)).put("content", systemPrompt);
        // The system prompt goes at index 0, ahead of the history, and does not count against
        // contextLimit.
        history.add(0, obj);
        chatData.put("messages", history);
        BillingRequest billingrequest = apiClient;
        float f = temperature;
        DispatchCallback dispatchcallback = new DispatchCallback(this, (byte)13);
        billingrequest.getClass();
        PreferenceStore preferencesholder = PreferenceStore.getInstance();
        String email = UserTable.getInstance().email;
        String authKey = preferencesholder.getString("lecture_set_auth");
        SharedPreferences sharedpreferences = (SharedPreferences)preferencesholder.prefs;
        String modelSetting = sharedpreferences.getString("lecture_set_model", "OPENAI-LOW");
        preferencesholder.readInt("lecture_set_free_tok");
        preferencesholder.readInt("lecture_set_paid_tok");
        sharedpreferences.getInt("lecture_set_max_context", 16);
        HashMap request = new HashMap();
        request.put("chat_data", chatData);
        request.put("temperature", Float.valueOf(f));
        // The stored model setting is split on '-': the provider is the first part lower-cased,
        // and the model is the second part lower-cased, or "low" when there is no dash. "ABC-HIGH"
        // gives provider "abc" and model "high", and "ABC" gives "abc" and "low".
        String modelParts[] = modelSetting.split("-");
        String model;
        if (modelParts.length > 1)
        {
            model = modelParts[1].toLowerCase();
        } else
        {
            model = "low";
        }
        request.put("model", model);
        request.put("provider", modelSetting.split("-")[0].toLowerCase());
        request.put("auth_key", authKey);
        billingrequest.send("chat_completion", request, dispatchcallback);
    }
}
