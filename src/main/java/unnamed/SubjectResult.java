package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The result of one subject of an attempt (AttemptState.subjectStats): counts, marks obtained
 * (totalMark) against marks available (answerMark), time, per-topic TopicStats, per-difficulty
 * totals and one QuestionResult per question. The scaled marks are set by AttemptState's scaling.
 */
public final class SubjectResult {
    public String name = "";
    public String season = "";
    public int questionCount;
    public int viewCount;
    public int attemptCount;
    public int correctCount;
    public double totalMark;
    public double answerMark;
    public int totalTime;
    public boolean isObjective;
    public LinkedHashMap topics = new LinkedHashMap();
    public Map difficultyLevels = new HashMap();
    public ArrayList questionResults = new ArrayList();
    public double scaledTotalMark;
    public double scaledAnswerMark;
}
