/*
 * Converts a chat message between a string-keyed map and typed fields. The Map constructor reads
 * the role, content, tool calls and tool call id, and toMap writes them back, nesting each
 * ToolCall's name and arguments under a "function" map. The no-argument and Map constructors start
 * every field as an empty string or an empty list, so toMap can test sizes and emptiness directly.
 * toMap needs toolCalls and contentParts to be set, and the int constructor does not set them.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ChatMessage {
   public String content;
   public String role;
   public ArrayList contentParts;
   public ArrayList toolCalls;
   public String toolCallId;

   /**
    * Always puts "role", and puts the other keys only when they are non-empty. Example: content
    * "hi" with one entry in contentParts gives "content" mapped to that parts list, not to "hi".
    */
   public final HashMap toMap() {
      HashMap map = new HashMap();
      map.put("role", this.role);
      if (!StringUtils.isEmpty(this.content)) {
         map.put("content", this.content);
      }

      if (this.toolCalls.size() > 0) {
         ArrayList calls = new ArrayList();
         Iterator iterator = this.toolCalls.iterator();

         while(iterator.hasNext()) {
            ToolCall toolCall = (ToolCall)iterator.next();
            HashMap callMap = new HashMap();
            callMap.put("id", toolCall.id);
            callMap.put("type", toolCall.type);
            // The type is compared with itself, so the function entry is always written
            if (toolCall.type.equals(toolCall.type)) {
               HashMap functionMap = new HashMap();
               functionMap.put("name", toolCall.name);
               functionMap.put("arguments", toolCall.arguments);
               callMap.put("function", functionMap);
            }

            calls.add(callMap);
         }

         map.put("tool_calls", calls);
      }

      if (!StringUtils.isEmpty(this.toolCallId)) {
         map.put("tool_call_id", this.toolCallId);
      }

      // This comes after the string content, so a non-empty parts list replaces it under the same
      // key.
      if (this.contentParts.size() > 0) {
         map.put("content", this.contentParts);
      }

      return map;
   }

   /**
    * A missing or null key keeps its empty default, and contentParts is never filled from the map.
    * Each tool call entry must be a map with "id", "type" and a "function" map holding "name" and
    * "arguments", or the toString calls throw NullPointerException.
    */
   public ChatMessage(Map map) {
      this.content = "";
      this.role = "";
      this.contentParts = new ArrayList();
      this.toolCalls = new ArrayList();
      this.toolCallId = "";
      if (map.containsKey("role")) {
         this.role = map.get("role").toString();
      }

      Map callMap;
      if (map.containsKey("content") && map.get("content") != null) {
         this.content = map.get("content").toString();
      }

      if (map.containsKey("tool_calls") && map.get("tool_calls") != null) {
         List calls = (List)map.get("tool_calls");
         this.toolCalls.clear();
         Iterator iterator = calls.iterator();

         while(iterator.hasNext()) {
            callMap = (Map)iterator.next();
            ToolCall toolCall = new ToolCall();
            toolCall.id = "";
            toolCall.type = "";
            toolCall.name = "";
            toolCall.arguments = "";
            // These overwrite the empty defaults just set, so a missing id or type fails here
            // instead of staying empty.
            toolCall.id = callMap.get("id").toString();
            toolCall.type = callMap.get("type").toString();
            // The type is compared with itself, so the function entry is always read
            if (toolCall.type.equals(toolCall.type)) {
               new Gson();
               Map functionMap = (Map)callMap.get("function");
               toolCall.name = functionMap.get("name").toString();
               toolCall.arguments = functionMap.get("arguments").toString();
            }

            this.toolCalls.add(toolCall);
         }
      }

      if (map.containsKey("tool_call_id") && map.get("tool_call_id") != null) {
         this.toolCallId = map.get("tool_call_id").toString();
      }

   }

   public ChatMessage() {
      this.content = "";
      this.role = "";
      this.contentParts = new ArrayList();
      this.toolCalls = new ArrayList();
      this.toolCallId = "";
      // The role ends up as "tool", replacing the empty string assigned two lines above.
      this.role = "tool";
   }

   // Leaves every field unset
   public ChatMessage(int unused) {
   }
}
