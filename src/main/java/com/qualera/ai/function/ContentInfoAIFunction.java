/*
 * Answers an AI tool call with content configuration: every registered content when no name is
 * given, or the single named content.
 */
package com.qualera.ai.function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ContentConfig;
import unnamed.ContentRegistry;
import unnamed.FunctionResult;
import unnamed.StringUtils;

public class ContentInfoAIFunction extends BaseAIFunction {
    @Override
    public String GetBusyMessage() {
        return "Fetching Content Info";
    }

    @Override
    public FunctionResult Execute() {
        String contentName = "";
        if (ParameterExists("content")) {
            contentName = ParameterData.get("content").toString();
        }
        ContentRegistry central = ContentRegistry.getInstance();
        // A missing or empty content parameter both lead here, returning a map whose contents list
        // holds each config's toMap in registry order.
        if (StringUtils.isEmpty(contentName)) {
            // Return all content information
            HashMap map = new HashMap();
            List list = new ArrayList();
            for (ContentConfig config : central.contents) {
                list.add(config.toMap());
            }
            map.put("contents", list);
            return new FunctionResult(true, "Successful", map);
        } else {
            ContentConfig config = central.findContent(contentName);
            // An unknown name gives a failed result rather than an empty success.
            if (config == null) {
                return new FunctionResult("Invalid content name provided", false);
            }
            return new FunctionResult(true, "Successful", config.toMap());
        }
    }
}
