/*
 * The constructor turns the loosely typed map into fields through text and number, so a missing,
 * null or unparsable entry becomes an empty string or zero instead of failing. toMap writes every
 * field back under the same keys. The answered, correct and passed checks read only firstAnswer,
 * answers, score and mark.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One answered (or skipped) question of a subject result, read from the map AttemptState builds
 * (keys id, uans, view, attime, time, optshuffle, ansmode, score, mrk, subject, season, top, lvl,
 * origquesno) or from the same map after a JSON round trip. answers is the option order shown, so
 * a 1-based firstAnswer picks the original option from it.
 */
public final class QuestionResult {
    public String questionId = "";
    public String firstAnswer = "";
    public int viewCount;
    public int attemptTime;
    public int time;
    public List<Integer> answers = new ArrayList<>();
    public int answerMode;
    public double score;
    public double mark;
    public String subject = "";
    public String season = "";
    public String topic = "";
    public int difficulty;
    public String questionNumber = "";

    public QuestionResult(Map map) {
        questionId = text(map.get("id"));
        firstAnswer = text(map.get("uans"));
        viewCount = number(map.get("view")).intValue();
        attemptTime = number(map.get("attime")).intValue();
        time = number(map.get("time")).intValue();
        // optshuffle may be an array or a List. Anything else, null included, leaves answers
        // empty.
        Object order = map.get("optshuffle");
        if (order instanceof Object[]) {
            for (Object o : (Object[]) order) {
                answers.add(number(o).intValue());
            }
        } else if (order instanceof List) {
            for (Object o : (List) order) {
                answers.add(number(o).intValue());
            }
        }
        answerMode = number(map.get("ansmode")).intValue();
        score = number(map.get("score")).doubleValue();
        mark = number(map.get("mrk")).doubleValue();
        subject = text(map.get("subject"));
        season = text(map.get("season"));
        topic = text(map.get("top"));
        difficulty = number(map.get("lvl")).intValue();
        questionNumber = text(map.get("origquesno"));
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * A Number passes through unchanged. Other values are trimmed and parsed as a double, so " 2.9
     * " gives 2.9, which intValue cuts to 2. Null, blank or non-numeric text such as "x" gives 0.
     */
    private static Number number(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value == null || value.toString().trim().isEmpty()) {
            return 0;
        }
        try {
            return Double.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A blank firstAnswer never counts. With at most one shown option any nonblank answer counts;
     * otherwise NumberHelper.toInt must give above zero, so "0" on a four-option question is
     * unanswered.
     */
    public final boolean isAnswered() {
        return firstAnswer != null && !firstAnswer.isEmpty()
                && (answers.size() <= 1 || NumberHelper.toInt(firstAnswer) > 0);
    }

    public final boolean isAttempted() {
        return isAnswered();
    }

    public final boolean isCorrect() {
        return score > 0;
    }

    /** Full marks for the question. */
    public final boolean isPassed() {
        // Score 0.5 with mark 1 makes isCorrect true but isPassed false.
        return score > 0 && score >= mark;
    }

    public final LinkedHashMap toMap() {
        LinkedHashMap map = new LinkedHashMap();
        map.put("id", questionId);
        map.put("uans", firstAnswer);
        map.put("view", viewCount);
        map.put("attime", attemptTime);
        map.put("time", time);
        // The answers list itself goes into the map, so later changes to either show in both.
        map.put("optshuffle", answers);
        map.put("ansmode", answerMode);
        map.put("score", score);
        map.put("mrk", mark);
        map.put("subject", subject);
        map.put("season", season);
        map.put("top", topic);
        map.put("lvl", difficulty);
        map.put("origquesno", questionNumber);
        return map;
    }
}
