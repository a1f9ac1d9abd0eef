/*
 * Groups stored question attempts for one content and subject by topic and reports, per topic, how
 * many attempts there were, how many passed and the total time spent.
 */
package com.qualera.ai.function;

import com.qualera.db.AppDB;
import com.qualera.db.QuestionAttemptDao_Impl;
import com.qualera.db.QuestionAttemptTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import unnamed.FunctionResult;
import unnamed.TopicStats;

public class PracticeTopicAnalysisAIFunction extends BaseAIFunction {
    @Override
    public String GetBusyMessage() {
        return "Topic Analysis";
    }

    @Override
    public FunctionResult Execute() {
        String subject = ParameterData.get("subject").toString();
        // The content is upper-cased before the lookup; the subject is matched as the attempts
        // store it. Both parameters are required.
        String contentName = ParameterData.get("content").toString().toUpperCase();

        HashMap resultMap = new HashMap();

        QuestionAttemptDao_Impl dao = (QuestionAttemptDao_Impl) AppDB.getDatabase().getQuestionAttemptDao();
        List<QuestionAttemptTable> list = dao.findByContentAndTopic(contentName, subject);

        for (QuestionAttemptTable item : list) {
            String topic = item.Topic;

            // The first attempt of a topic creates its zeroed stats entry, so the update below
            // always finds one.
            if (!resultMap.containsKey(topic)) {
                // Add the topic entry if not already present
                TopicStats stat = new TopicStats();
                stat.correctCount = 0;
                stat.totalCount = 0;
                stat.totalTime = 0;
                stat.questionCount = 0;
                stat.topic = topic;

                resultMap.put(topic, stat);
            }

            TopicStats stat = (TopicStats) resultMap.get(topic);
            // questionCount and totalCount both rise once per attempt row, and an attempt counts
            // as correct when PassCount is above zero.
            stat.questionCount++;
            stat.totalTime += item.TotalTime;
            stat.correctCount += item.PassCount > 0 ? 1 : 0;
            stat.totalCount++;
        }

        // No attempts for the content and subject gives a failed result.
        if (resultMap.size() == 0) {
            return new FunctionResult("No result found for the given user and subject.", false);
        } else {
            // Convert each topic stat to a simpler form for communication
            ArrayList topicRows = new ArrayList();
            // Rows follow the HashMap's key order, so their order is not fixed.
            Set<String> keys = resultMap.keySet();
            for (String key : keys) {
                TopicStats stat = (TopicStats) resultMap.get(key);
                HashMap row = new HashMap();
                row.put("topic", stat.topic);
                row.put("question_count", stat.questionCount);
                row.put("score", stat.correctCount + "/" + stat.totalCount);
                row.put("time_spent_in_sec", stat.totalTime);
                topicRows.add(row);
            }
            return new FunctionResult(true, "Successful", topicRows);
        }
    }
}
