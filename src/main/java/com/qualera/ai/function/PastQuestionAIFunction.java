/*
 * Fetches chosen questions from one subject and season of the default content for an AI tool call.
 * The subject is found among the objective or theory subjects, a question set is built for the
 * season, and each requested index is looked up; bad exam types, subjects or seasons give
 * failures, the last two listing the valid choices.
 */
package com.qualera.ai.function;

import com.google.gson.Gson;

import java.util.HashMap;

import unnamed.AppConfig;
import unnamed.AttemptInfo;
import unnamed.ContentConfig;
import unnamed.ContentRegistry;
import unnamed.FileUtils;
import unnamed.FunctionResult;
import unnamed.Question;
import unnamed.QuestionSet;
import unnamed.QuizRequest;
import unnamed.StringFormatter;

public class PastQuestionAIFunction extends BaseAIFunction {
    @Override
    public String GetBusyMessage() {
        return StringFormatter.concatThree("Fetching ", AppConfig.productShortName, " Questions");
    }

    @Override
    public FunctionResult Execute() {
        String subject = null;
        // Any exam_type other than Objective, in any letter case, selects the theory subjects.
        String exam = "Objective";

        if (ParameterExists("exam_type")) {
            exam = ParameterData.get("exam_type").toString();
        }
        // subject, season and question_indices are required; a missing one throws and GetResponse
        // reports the generic error.
        subject = ParameterData.get("subject").toString();
        String season = ParameterData.get("season").toString();
        String indexes = ParameterData.get("question_indices").toString();
        // Indices come as one comma-separated string, such as "0,3,12".
        String[] indexArray = indexes.split(",");

        ContentConfig primaryContent = ContentRegistry.getInstance().getDefaultContent();

        Gson gson = new Gson();
        AttemptInfo attemptInfo = exam.equalsIgnoreCase("Objective") ? primaryContent.objectiveSubjects : primaryContent.theorySubjects;
        if (attemptInfo == null) {
            return new FunctionResult("The provided exam type does not exists.", false);
        }
        QuizRequest request = attemptInfo.findSubject(subject);
        if (request == null) {
            return new FunctionResult(StringFormatter.concatTwo("You provided an invalid subject. Here is a list of valid subject: ", gson.toJson(attemptInfo.subjectNames)), false);
        }
        request.season = season;
        QuestionSet questionSet = new QuestionSet(request, false, false, true, 0);
        if (questionSet.empty) {
            return new FunctionResult("An error occurred when fetching the questions. Ensure the season is valid. Here is a list of valid seasons: " + gson.toJson(request.subsets), false);
        }

        HashMap map = new HashMap();
        int count = questionSet.questions.size();
        // Each result key is the index as text; with 10 questions, index 3 maps to that question's
        // toMap and index 12 maps to "Question index too large. Maximum index is 9."
        for (String indexStr : indexArray) {
            int index = FileUtils.toInt(indexStr);
            if (index >= count) {
                String message = "Question index too large. Maximum index is " + (count - 1)  + ".";
                map.put("" + index, message);
            } else {
                map.put("" + index, ((Question) questionSet.questions.get(index)).toMap());
            }
        }
        return new FunctionResult(true, "Successfully retrieved past questions.", map);
    }
}
