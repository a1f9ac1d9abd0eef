/*
 * Builds a practice test from an AI tool call and leaves it in UIAction as save options. For each
 * distinct subject in the data list a question set comes either from a chosen season or from a
 * search; the sets are wrapped in an AttemptResult with the time limit, and the reply maps each
 * subject to its question count.
 */
package com.qualera.ai.function;

import com.qualera.db.ScoreTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import unnamed.AttemptInfo;
import unnamed.AttemptResult;
import unnamed.ContentConfig;
import unnamed.ContentRegistry;
import unnamed.FixedValueProvider;
import unnamed.FileUtils;
import unnamed.FunctionResult;
import unnamed.QuestionSet;
import unnamed.Question;
import unnamed.QuizRequest;
import unnamed.ResultSaveOptions;

public class TakeTestAIFunction extends BaseAIFunction {
    @Override
    public String GetBusyMessage() {
        return "Preparing test";
    }

    @Override
    public FunctionResult Execute() {
        // Get user name
        String username = ParameterData.get("username").toString();
        String contentName = ParameterData.get("content").toString();
        String examType = ParameterData.get("exam_type").toString();
        int time = FileUtils.toInt(ParameterData.get("time"));
        // data is a list of maps, each with subject, question_count, source_type and source_value.
        List list = (List) ParameterData.get("data");

        // Generate quiz subjects
        ArrayList quizSets = new ArrayList();
        ContentRegistry central = ContentRegistry.getInstance();
        // With only one registered content, its default is used and the content parameter is
        // ignored.
        ContentConfig ctn = central.contents.size() == 1 ? central.getDefaultContent() : central.findContent(contentName);
        if (ctn == null) {
            return new FunctionResult("Content name does not exists", false);
        }
        AttemptInfo attemptInfo = examType.equalsIgnoreCase("Objective") ? ctn.objectiveSubjects : ctn.theorySubjects;
        // Use each map to fetch corresponding quiz subject
        List currList = new ArrayList();
        for (Object obj : list) {
            Map map = (Map) obj;
            String subject = map.get("subject").toString();
            // A subject repeated in data is skipped after its first entry, so its later counts and
            // sources have no effect.
            if (currList.contains(subject))
                continue;
            currList.add(subject);
            int counts = FileUtils.toInt(map.get("question_count"));
            String sourceType = map.get("source_type").toString();
            String value = map.get("source_value").toString();

            QuizRequest request = attemptInfo.findSubject(subject);
            // An unknown subject aborts the whole test with a failure, dropping the sets built so
            // far.
            if (request == null) {
                return new FunctionResult("Invalid subject name - " + subject, false);
            }

            QuestionSet quizSet;
            // A season source limits the request to question_count questions from that season with
            // no topic filter.
            if (sourceType.equalsIgnoreCase("season")) {
                request.questionLimit = counts;
                request.season = value;
                request.selectedTopics = new ArrayList();
                quizSet = new QuestionSet(request, true, true, false);
            } else {
                // Any other source type treats source_value as a search query and keeps the
                // Question keys of the hits; the set is then filled by hand with zeroed progress,
                // showing answers when the attempt info is objective.
                List fullList = (List) request.searchQuestions(counts, "Search Everywhere", value)
                        .stream().map(entry -> (Question) ((Map.Entry) entry).getKey())
                        .collect(Collectors.toList());
                if (fullList.isEmpty()) {
                    return new FunctionResult("There is no question found in subject - " + subject, false);
                }
                boolean show = attemptInfo.objective;
                quizSet = new QuestionSet();
                quizSet.numAttempted = 0;
                quizSet.wrongCount = 0;
                quizSet.unansweredCount = 0;
                quizSet.totalScore = 0.0;
                quizSet.percentage = 0.0;
                quizSet.totalTime = 0;
                quizSet.currentIndex = 0;
                quizSet.empty = false;
                quizSet.questions = fullList;
                quizSet.subject = subject;
                quizSet.key = subject;
                quizSet.showAnswers = show;
            }
            quizSets.add(quizSet);
        }
        // An empty data list ends here.
        if (quizSets.isEmpty()) {
            return new FunctionResult("There is no subject data.", false);
        }

        // Generate data for test result
        HashMap resultMap = new HashMap();
        for (Object obj : quizSets) {
            QuestionSet quizSet = (QuestionSet) obj;
            String subject = quizSet.subject;
            // Each reply entry reads like "5 Questions" for the set's size.
            resultMap.put(subject, quizSet.questions.size() + " Questions");
        }

        // Create and show the quiz activity
        AttemptResult attemptResult = new AttemptResult(quizSets, time, "Practice".toUpperCase(), ctn.contentName);
        // Create save options
        ResultSaveOptions options = new ResultSaveOptions();
        options.resultListener = null;
        options.attemptResult = attemptResult;
        options.valueProvider = new FixedValueProvider();
        options.saveEnabled = true;
        options.scoreTable = new ScoreTable();

        // Execute the ui action
        UIAction = options;

        return new FunctionResult(true, "Test created and started. User now has access to test interface.", resultMap);
    }
}
