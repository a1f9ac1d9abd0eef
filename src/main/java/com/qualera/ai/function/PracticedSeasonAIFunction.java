/*
 * Reports which seasons have been practiced, grouped under "ContentName : ExamType" keys, from the
 * stored attempts found for the given subject parameter.
 */
package com.qualera.ai.function;

import com.qualera.db.AppDB;
import com.qualera.db.QuestionAttemptDao_Impl;
import com.qualera.db.QuestionAttemptTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FunctionResult;
import unnamed.StringFormatter;

public class PracticedSeasonAIFunction extends BaseAIFunction {
    @Override
    public String GetBusyMessage() {
        return "Fetching Seasons";
    }

    @Override
    public FunctionResult Execute() {
        String subject = ParameterData.get("subject").toString();

        HashMap resultMap = new HashMap();
        QuestionAttemptDao_Impl dao = (QuestionAttemptDao_Impl) AppDB.getDatabase().getQuestionAttemptDao();
        List<QuestionAttemptTable> list = dao.findByContentName(subject);

        for (QuestionAttemptTable item : list) {
            String key = item.ContentName + " : " + item.ExamType;
            // Each key gets its list on first sight and each season is added once, in first-seen
            // order; attempts in Objective seasons A, A and B give [A, B].
            if (!resultMap.containsKey(key)) {
                resultMap.put(key, new ArrayList());
            }

            List seasons = (List) resultMap.get(key);
            if (!seasons.contains(item.Season))
                seasons.add(item.Season);
        }

        // No matching attempts gives a failed result naming the subject.
        if (resultMap.size() == 0) {
            return new  FunctionResult(StringFormatter.concatThree("User has not practiced any question from ", subject, "."), false);
        } else {
            return new FunctionResult(true, "Successful.", resultMap);
        }
    }
}
