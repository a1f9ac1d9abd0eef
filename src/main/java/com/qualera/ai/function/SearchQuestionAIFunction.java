/*
 * Searches past questions in a subject for an AI tool call and returns the first few hits as
 * question maps.
 */
package com.qualera.ai.function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ContentRegistry;
import unnamed.FileUtils;
import unnamed.FunctionResult;
import unnamed.Question;
import unnamed.SearchRepository;

public class SearchQuestionAIFunction extends BaseAIFunction {
    @Override
    public String GetBusyMessage() {
        return "Search Past Questions";
    }

    @Override
    public FunctionResult Execute() {
        // Read the search parameters
        String subject = ParameterData.get("subject").toString();
        String extra = ParameterData.get("query").toString();
        // max_number defaults to 10 and is capped at 10, so 25 becomes 10 while 3 stays 3; zero or
        // less returns an empty successful list.
        int max = 10;
        if (ParameterExists("max_number")) {
            max = FileUtils.toInt(ParameterData.get("max_number"));
            max = Math.min(10, max);
        }

        ContentRegistry central = ContentRegistry.getInstance();

        // Each search entry is a Map.Entry whose key is the Question; only the first count of them
        // are returned.
        List list = SearchRepository.getInstance().search(subject, "Search Everywhere", extra, 50);
        if (list.size() == 0) {
            return new FunctionResult("No question found. Check the query or subject.", false);
        }

        int count = Math.min(max, list.size());
        ArrayList mapList = new ArrayList();
        for (int i = 0; i < count; i++) {
            mapList.add(((Question) ((Map.Entry) list.get(i)).getKey()).toMap());
        }

        return new FunctionResult(true, "Successful", mapList);
    }
}
