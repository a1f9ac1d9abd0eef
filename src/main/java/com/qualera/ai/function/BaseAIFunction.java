/*
 * Base for AI tool functions that are found by name, filled from a tool call's JSON arguments and
 * run to produce a reply message. SetParameters must run before GetResponse so that Id and
 * ParameterData hold the call's values; GetResponse then runs the subclass's Execute and wraps its
 * result as JSON tagged with the call id, and a subclass may leave a UiAction in UIAction.
 */
package com.qualera.ai.function;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ChatMessage;
import unnamed.FunctionResult;
import unnamed.StringUtils;
import unnamed.ToolCall;
import unnamed.UiAction;

// AI function class
public abstract class BaseAIFunction {
    /**
     * Gson fills this with its generic types, so numbers arrive as Double and subclasses read
     * values through toString or FileUtils.toInt.
     */
    public Map<String, Object> ParameterData = new HashMap<String, Object>();
    protected String Id = "";

    // Function execution result UI
    public UiAction UIAction = null;

    // Instantiate the AI function implementation from function name
    public static BaseAIFunction InstantiateFromString(String name) {
        try {
            // Get the fully qualified class name based on the function name
            String packageName = BaseAIFunction.class.getPackage().getName();
            // Spaces are dropped and the suffix added, so "Past Question" resolves to
            // PastQuestionAIFunction in this package; the class needs a no-argument constructor.
            String className = name.replace(" ", "");
            String fullyQualifiedClassName = packageName + "." + className + "AIFunction";

            Class cls = Class.forName(fullyQualifiedClassName);

            // Ensure the class is valid and a subclass of BaseAIFunction
            if (BaseAIFunction.class.isAssignableFrom(cls)) {
                Object instance = cls.getDeclaredConstructor().newInstance();

                if (instance instanceof BaseAIFunction) {
                    return (BaseAIFunction) instance;
                }
            }

        } catch (Exception ex) {
        }
        // Any failure, such as an unknown name or a class outside this hierarchy, ends here with
        // null.
        return null;
    }

    // Execute the function
    public abstract FunctionResult Execute();

    // Get the response of this function
    public ChatMessage GetResponse() {
        if (!AppConfig.activated) {
            ChatMessage errorMessage = new ChatMessage();
            errorMessage.content = "You need to activate this app to use AI tools.";
            errorMessage.toolCallId = Id;
            return errorMessage;
        }

        ChatMessage errorMessage = null;

        try {
            Gson gson = new Gson();
            FunctionResult result = Execute();

            // Create a chat message with the function result as the response
            ChatMessage message = new ChatMessage();
            // The reply content becomes a JSON object of success and message, with data added only
            // when Execute returned some.
            HashMap map = new HashMap();
            map.put("success", result.success);
            map.put("message", result.message);

            if (result.data != null) {
                map.put("data", result.data);
            }

            message.content = gson.toJson(map);
            message.toolCallId = Id;
            return message;
        } catch (Exception ex) {
            errorMessage = new ChatMessage();
            errorMessage.content = "An error occuured during the execution of this tool. Confirm if the parameters are all valid.";
            errorMessage.toolCallId = Id;
            return errorMessage;
        }
    }

    public abstract String GetBusyMessage();

    public boolean ParameterExists(String name) {
        return ParameterData.containsKey(name);
    }

    public void SetParameters(ToolCall call) {
        // The id is kept even without arguments, so the reply still matches its call; with empty
        // arguments ParameterData keeps its previous contents.
        Id = call.id;
        Map<String, Object> paramMap = new HashMap<>();
        String arguments = call.arguments;

        if (!StringUtils.isEmpty(arguments)) {
            Gson gson = new Gson();
            ParameterData = new HashMap<String, Object>();
            ParameterData = gson.fromJson(arguments, paramMap.getClass());
        }
        return;
    }

}
