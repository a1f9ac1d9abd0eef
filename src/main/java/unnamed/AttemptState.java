/*
 * Collects the results of one exam attempt: overall totals plus one SubjectResult per subject,
 * kept in subjectStats under the names listed in subjectOrder. One constructor builds everything
 * from an AttemptResult's live question sets, totalling each subject's questions by topic and by
 * difficulty and wrapping each question's answer data in a QuestionResult. The other constructor
 * rebuilds the same state from a map. toMap writes the keys the map constructor reads, except the
 * scaled marks, which both constructors reset to the raw marks. scaleToQuestions and scaleToCount
 * overwrite the scaled marks and toSummaryList reports them, so the summary reflects whichever
 * scaling ran last.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AttemptState {
    public String examName = "";
    public String examMode = "";
    public int date = 0;
    public String user = "";
    public int totalTime = 0;
    public int answerTime = 0;
    public int timeAllowed = 0;
    public double answerMark = 0.0d;
    public double totalMark = 0.0d;
    public int questionCount = 0;
    public int totalAttempts = 0;
    public int totalCorrectAttempts = 0;
    /**
     * Subject names in reporting order. toSummaryList looks each one up in subjectStats, so every
     * name here needs an entry there.
     */
    public ArrayList subjectOrder = new ArrayList();
    public LinkedHashMap subjectStats = new LinkedHashMap();
    /**
     * Equal to the raw marks until one of the scale methods runs.
     */
    public double scaledAnswerMark = 0.0d;
    public double scaledTotalMark = 0.0d;

    /**
     * Every name in selection.subjects must map to a QuestionSet in selection.sets;
     * otherwise recalculate is called on null and throws NullPointerException. The subjects
     * list is taken by reference, not copied.
     */
    public AttemptState(AttemptResult selection) {
        this.examName = selection.examName;
        this.examMode = selection.mode;
        this.date = selection.date;
        this.user = selection.userName;
        // Zero means no date was given. The current time in milliseconds divided by 1000 gives
        // whole seconds, which are cast to int.
        if (this.date == 0) {
            this.date = (int) (System.currentTimeMillis() / 1000);
        }
        this.answerTime = selection.usedTime;
        this.timeAllowed = selection.totalTime;
        this.subjectStats = new LinkedHashMap();
        this.subjectOrder = selection.subjects;
        Iterator<String> subject_iterator = this.subjectOrder.iterator();
        while (subject_iterator.hasNext()) {
            String subject_name = subject_iterator.next();
            QuestionSet question_set = selection.sets.get(subject_name);
            // Recalculated before any total is read, so the sums below use current values.
            question_set.recalculate();
            this.totalMark += question_set.totalScore;
            this.totalTime += question_set.totalTime;
            this.answerMark += question_set.totalWeight;
            // totalAttempts sums numMarked and totalCorrectAttempts sums numAttempted; the subject
            // copies below use the same pairing.
            this.totalAttempts += question_set.numMarked;
            this.totalCorrectAttempts += question_set.numAttempted;
            this.questionCount += question_set.questions.size();
            SubjectResult subject = new SubjectResult();
            // Every field gets a default first, so the ones not copied from the question set
            // below, such as the scaled marks, start at known values.
            subject.season = "";
            subject.questionCount = 0;
            subject.viewCount = 0;
            subject.attemptCount = 0;
            subject.correctCount = 0;
            subject.totalMark = 0.0d;
            subject.answerMark = 0.0d;
            subject.totalTime = 0;
            subject.topics = new LinkedHashMap();
            subject.scaledAnswerMark = 0.0d;
            subject.scaledTotalMark = 0.0d;
            subject.isObjective = true;
            subject.difficultyLevels = new HashMap();
            subject.questionResults = new ArrayList();
            subject.name = question_set.subject;
            subject.season = question_set.season;
            subject.questionCount = question_set.questions.size();
            subject.viewCount = question_set.numAnswered;
            subject.attemptCount = question_set.numMarked;
            subject.correctCount = question_set.numAttempted;
            subject.totalMark = question_set.totalScore;
            subject.answerMark = question_set.totalWeight;
            subject.totalTime = question_set.totalTime;
            subject.isObjective = question_set.showAnswers;
            subject.topics = new LinkedHashMap();
            // per topic: accumulated score, mark and question count
            LinkedHashMap topic_dict = new LinkedHashMap();
            for (Question question : (List<Question>) question_set.questions) {
                String topic = question.topic;
                // A question with an empty topic is left out of the topic totals but still counts
                // in the difficulty totals and question results below. A null topic would throw
                // here.
                if (topic.length() == 0) {
                    continue;
                }
                if (topic_dict.containsKey(topic)) {
                    // The totals array holds score, mark and count in that order. For example, two
                    // questions on one topic scoring 2 and 1 out of 4 each end with [3.0, 8.0,
                    // 2.0].
                    Double[] totals = (Double[]) topic_dict.get(topic);
                    double previous_score = totals[0];
                    totals[0] = question.score() + previous_score;
                    totals[1] = totals[1] + question.marks;
                    totals[2] = totals[2] + 1.0d;
                    topic_dict.put(topic, totals);
                } else {
                    topic_dict.put(topic, new Double[]{question.score(), question.marks, 1.0d});
                }
            }
            ArrayList topic_pairs = new ArrayList();
            for (Object topic_name : topic_dict.keySet()) {
                topic_pairs.add(new Pair(topic_name, topic_dict.get(topic_name)));
            }
            // Topics are sorted with LayerComparator mode 1 and copied into a LinkedHashMap, so
            // the sorted order carries through into subject.topics and toMap.
            Collections.sort(topic_pairs, new LayerComparator((byte) 1));
            LinkedHashMap<String, Double[]> tuplesOrdered = new LinkedHashMap<>();
            int pair_count = topic_pairs.size();
            for (int i = 0; i < pair_count; i++) {
                Pair pair = (Pair) topic_pairs.get(i);
                tuplesOrdered.put((String) pair.first, (Double[]) pair.second);
            }
            for (String topic_name : tuplesOrdered.keySet()) {
                subject.topics.put(topic_name, new TopicStats(tuplesOrdered.get(topic_name)));
            }
            // Integer and Double are immutable, so one boxed zero can seed every new level. Each
            // update below puts a new box rather than changing the shared one.
            Integer zero_count = 0;
            Double zero_score = 0.0d;
            HashMap difficulty_set = new HashMap();
            for (Question question : (List<Question>) question_set.questions) {
                // Each level is keyed by the string built from question.difficulty, so the map
                // keys are always Strings.
                String level = StringUtils2.appendIntAndString(new StringBuilder(), question.difficulty, "");
                if (!difficulty_set.containsKey(level)) {
                    HashMap summary = new HashMap();
                    summary.put("score", zero_score);
                    summary.put("mark", zero_score);
                    summary.put("count", zero_count);
                    summary.put("time", zero_count);
                    difficulty_set.put(level, summary);
                }
                // Running totals per level: two questions at one level taking 30 and 45 seconds
                // end with count 2 and time 75.
                Map summary = (Map) difficulty_set.get(level);
                double previous_score = (Double) summary.get("score");
                summary.put("score", question.score() + previous_score);
                summary.put("mark", (Double) summary.get("mark") + question.marks);
                summary.put("count", ((Integer) summary.get("count")).intValue() + 1);
                summary.put("time", ((Integer) summary.get("time")).intValue() + question.status);
            }
            subject.difficultyLevels = difficulty_set;
            subject.questionResults = new ArrayList();
            ArrayList queResultArr = new ArrayList();
            for (Question question : (List<Question>) question_set.questions) {
                // Each question is first flattened into a map with short keys; the list of maps is
                // then wrapped into QuestionResult objects in a second pass.
                HashMap que_result = new HashMap();
                que_result.put("id", question.questionId);
                que_result.put("uans", question.response);
                que_result.put("view", question.sequence);
                que_result.put("attime", question.attemptTime);
                que_result.put("time", question.status);
                que_result.put("optshuffle", question.optionOrder);
                que_result.put("ansmode", question.gradingMode);
                que_result.put("score", question.score());
                que_result.put("mrk", question.marks);
                que_result.put("subject", question.subject);
                que_result.put("season", question.chapter);
                que_result.put("top", question.topic);
                que_result.put("lvl", question.difficulty);
                que_result.put("origquesno", question.subtopic);
                queResultArr.add(que_result);
            }
            Iterator rslt_iter = queResultArr.iterator();
            while (rslt_iter.hasNext()) {
                subject.questionResults.add(new QuestionResult((Map) rslt_iter.next()));
            }
            // Scaled marks start equal to the raw ones.
            subject.scaledTotalMark = subject.totalMark;
            subject.scaledAnswerMark = subject.answerMark;
            this.subjectStats.put(subject_name, subject);
        }
        this.scaledTotalMark = this.totalMark;
        this.scaledAnswerMark = this.answerMark;
    }

    /**
     * Shares questionCount among subjects in proportion to each subject's answerMark over the
     * overall answerMark. With questionCount 100, overall answerMark 200 and a subject at
     * totalMark 30 and answerMark 50, the subject gets 15 and 25. The wrong-answer term is
     * multiplied by 0.0, so it never deducts anything, and max keeps the mark from going below
     * zero.
     */
    public final void scaleToQuestions(int questionCount) {
        this.scaledTotalMark = 0.0d;
        Iterator<SubjectResult> it = this.subjectStats.values().iterator();
        while (it.hasNext()) {
            SubjectResult subject_result = it.next();
            double marks_to_update = Math.max(0.0d, subject_result.totalMark - (((double) (subject_result.attemptCount - subject_result.correctCount)) * 0.0d));
            // Each value is rounded to a whole number before being stored as a double. If the
            // overall answerMark is zero, a positive numerator gives Infinity, which Math.round
            // turns into Long.MAX_VALUE and the int cast turns into -1. Zero over zero gives NaN,
            // which rounds to 0.
            subject_result.scaledTotalMark = (int) Math.round((((double) questionCount) * marks_to_update) / this.answerMark);
            subject_result.scaledAnswerMark = (int) Math.round((((double) questionCount) * subject_result.answerMark) / this.answerMark);
            this.scaledTotalMark += subject_result.scaledTotalMark;
        }
        // Set to questionCount itself, not to the sum of the rounded subject shares. Three equal
        // subjects over 100 therefore show 33 each, summing to 99, against 100.
        this.scaledAnswerMark = (double) questionCount;
    }

    /**
     * Scales every subject on its own to itemCount using that subject's answerMark: with itemCount
     * 10, totalMark 6 and answerMark 8, the result is round(7.5) = 8. The overall answer mark
     * becomes the subject count times itemCount. A subject with answerMark zero hits the same
     * Infinity or NaN rounding as in scaleToQuestions.
     */
    public final void scaleToCount(int itemCount) {
        this.scaledTotalMark = 0.0d;
        LinkedHashMap linkedHashMap = this.subjectStats;
        Iterator<SubjectResult> it = linkedHashMap.values().iterator();
        while (it.hasNext()) {
            SubjectResult subject_result = it.next();
            subject_result.scaledTotalMark = (int) Math.round((Math.max(0.0d, subject_result.totalMark - (((double) (subject_result.attemptCount - subject_result.correctCount)) * 0.0d)) * ((double) itemCount)) / subject_result.answerMark);
            subject_result.scaledAnswerMark = (double) itemCount;
            this.scaledTotalMark += subject_result.scaledTotalMark;
        }
        this.scaledAnswerMark = (double) (linkedHashMap.size() * itemCount);
    }

    /**
     * One row per subject in subjectOrder, giving its scaled total and scaled answer mark
     * separated by a slash. Both are doubles, so a row ends like 15.0/25.0.
     */
    public final ArrayList toSummaryList() {
        ArrayList<String> summaryRows = new ArrayList();
        Iterator<String> subject_iter = this.subjectOrder.iterator();
        while (subject_iter.hasNext()) {
            String subject = subject_iter.next();
            StringBuilder builder = StringUtils2.newBuilderTwo(subject, ": ");
            LinkedHashMap linkedHashMap = this.subjectStats;
            String row = builder.append(((SubjectResult) linkedHashMap.get(subject)).scaledTotalMark).append("/").append(((SubjectResult) linkedHashMap.get(subject)).scaledAnswerMark).toString();
            summaryRows.add(row);
        }
        return summaryRows;
    }

    /**
     * Keys mirror those the map constructor reads. Scaled marks are left out, so a rebuilt attempt
     * starts unscaled.
     */
    public final LinkedHashMap toMap() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("examname", this.examName);
        linkedHashMap.put("exammode", this.examMode);
        linkedHashMap.put("date", Integer.valueOf(this.date));
        linkedHashMap.put("user", this.user);
        linkedHashMap.put("ttime", Integer.valueOf(this.totalTime));
        linkedHashMap.put("tmark", Double.valueOf(this.totalMark));
        linkedHashMap.put("atime", Integer.valueOf(this.answerTime));
        linkedHashMap.put("amark", Double.valueOf(this.answerMark));
        linkedHashMap.put("qcount", Integer.valueOf(this.questionCount));
        linkedHashMap.put("tattempt", Integer.valueOf(this.totalAttempts));
        linkedHashMap.put("tcattempt", Integer.valueOf(this.totalCorrectAttempts));
        LinkedHashMap<String, Object> subject_stats = new LinkedHashMap<>();
        LinkedHashMap linkedHashMap2 = this.subjectStats;
        for (String subject_name : (Set<String>) linkedHashMap2.keySet()) {
            SubjectResult subject_result = (SubjectResult) linkedHashMap2.get(subject_name);
            LinkedHashMap topics = subject_result.topics;
            LinkedHashMap result = new LinkedHashMap();
            result.put("qcount", Integer.valueOf(subject_result.questionCount));
            result.put("name", subject_result.name);
            result.put("season", subject_result.season);
            result.put("ttime", Integer.valueOf(subject_result.totalTime));
            result.put("tattempt", Integer.valueOf(subject_result.attemptCount));
            result.put("tcattempt", Integer.valueOf(subject_result.correctCount));
            result.put("isobj", Boolean.valueOf(subject_result.isObjective));
            result.put("tmark", Double.valueOf(subject_result.totalMark));
            result.put("amark", Double.valueOf(subject_result.answerMark));
            result.put("tview", Integer.valueOf(subject_result.viewCount));
            LinkedHashMap<String, Double[]> topic_stats = new LinkedHashMap<>();
            for (String topic_name : (Set<String>) topics.keySet()) {
                TopicStats topic_stat = (TopicStats) topics.get(topic_name);
                // Topic stats go out as score, mark and count, with count widened to Double so all
                // three fit one array type.
                topic_stats.put(topic_name, new Double[]{topic_stat.score, topic_stat.obtainableMark, Double.valueOf((double) topic_stat.questionCount)});
            }
            result.put("topics", topic_stats);
            // The difficulty map is the same object held in the SubjectResult, not a copy.
            result.put("difficultylevel", subject_result.difficultyLevels);
            ArrayList ques_result_cls = subject_result.questionResults;
            ArrayList ansResult = new ArrayList();
            Iterator<QuestionResult> it = ques_result_cls.iterator();
            while (it.hasNext()) {
                ansResult.add(it.next().toMap());
            }
            result.put("queresult", ansResult);
            subject_stats.put(subject_name, result);
        }
        linkedHashMap.put("sdata", subject_stats);
        return linkedHashMap;
    }

    /**
     * Every key read with toString is required, and a missing one throws NullPointerException;
     * only exammode, season, difficultylevel and queresult may be absent. subjectOrder is rebuilt
     * from the iteration order of the sdata map.
     */
    public AttemptState(Map init_dict) {
        this.examName = init_dict.get("examname").toString();
        if (init_dict.containsKey("exammode")) {
            this.examMode = init_dict.get("exammode").toString();
        } else {
            // An absent exam mode falls back to Practice.
            this.examMode = "Practice";
        }
        this.date = CollectionUtils.parseIntValue(init_dict.get("date").toString());
        this.user = init_dict.get("user").toString();
        this.totalTime = CollectionUtils.parseIntValue(init_dict.get("ttime").toString());
        // Values go through toString, so a number may arrive as either a string or a boxed value.
        // Double.parseDouble accepts both 12 and 12.0 in text form.
        this.totalMark = Double.parseDouble(init_dict.get("tmark").toString());
        this.answerTime = CollectionUtils.parseIntValue(init_dict.get("atime").toString());
        this.answerMark = Double.parseDouble(init_dict.get("amark").toString());
        this.questionCount = CollectionUtils.parseIntValue(init_dict.get("qcount").toString());
        this.totalAttempts = CollectionUtils.parseIntValue(init_dict.get("tattempt").toString());
        this.totalCorrectAttempts = CollectionUtils.parseIntValue(init_dict.get("tcattempt").toString());
        this.subjectStats = new LinkedHashMap();
        Map<String, Map> subjectDict = (Map) init_dict.get("sdata");
        this.subjectOrder = new ArrayList();
        for (String subject_name : subjectDict.keySet()) {
            this.subjectOrder.add(subject_name);
            Map subject_dict = subjectDict.get(subject_name);
            SubjectResult subject = new SubjectResult();
            subject.season = "";
            subject.questionCount = 0;
            subject.viewCount = 0;
            subject.attemptCount = 0;
            subject.correctCount = 0;
            subject.totalMark = 0.0d;
            subject.answerMark = 0.0d;
            subject.totalTime = 0;
            subject.topics = new LinkedHashMap();
            subject.scaledAnswerMark = 0.0d;
            subject.scaledTotalMark = 0.0d;
            subject.isObjective = true;
            subject.difficultyLevels = new HashMap();
            subject.questionResults = new ArrayList();
            subject.questionCount = CollectionUtils.parseIntValue(subject_dict.get("qcount").toString());
            subject.name = subject_dict.get("name").toString();
            if (subject_dict.get("season") != null) {
                subject.season = subject_dict.get("season").toString();
            }
            subject.totalTime = CollectionUtils.parseIntValue(subject_dict.get("ttime").toString());
            subject.attemptCount = CollectionUtils.parseIntValue(subject_dict.get("tattempt").toString());
            subject.correctCount = CollectionUtils.parseIntValue(subject_dict.get("tcattempt").toString());
            // Boolean.parseBoolean gives true only for the text true in any letter case; anything
            // else reads as false.
            subject.isObjective = Boolean.parseBoolean(subject_dict.get("isobj").toString());
            subject.totalMark = Double.parseDouble(subject_dict.get("tmark").toString());
            subject.answerMark = Double.parseDouble(subject_dict.get("amark").toString());
            subject.viewCount = CollectionUtils.parseIntValue(subject_dict.get("tview").toString());
            Map<String, List> topicDict = (Map) subject_dict.get("topics");
            subject.topics = new LinkedHashMap();
            for (String topic_name : topicDict.keySet()) {
                LinkedHashMap linkedHashMap = subject.topics;
                List topic_stat = topicDict.get(topic_name);
                Double[] topic_stat_arr = new Double[topic_stat.size()];
                for (int i = 0; i < topic_stat.size(); i++) {
                    // Each element is cast to Double, so a list holding another Number type, such
                    // as Integer, throws ClassCastException.
                    topic_stat_arr[i] = (Double) topic_stat.get(i);
                }
                linkedHashMap.put(topic_name, new TopicStats(topic_stat_arr));
            }
            if (subject_dict.containsKey("difficultylevel")) {
                subject.difficultyLevels = (Map) subject_dict.get("difficultylevel");
            }
            if (subject_dict.containsKey("queresult")) {
                List queResultDictArr = (List) subject_dict.get("queresult");
                subject.questionResults = new ArrayList();
                Iterator it = queResultDictArr.iterator();
                while (it.hasNext()) {
                    subject.questionResults.add(new QuestionResult((Map) it.next()));
                }
            }
            // Scaled marks are reset to raw, as in the AttemptResult constructor.
            subject.scaledTotalMark = subject.totalMark;
            subject.scaledAnswerMark = subject.answerMark;
            this.subjectStats.put(subject_name, subject);
        }
        this.scaledTotalMark = this.totalMark;
        this.scaledAnswerMark = this.answerMark;
    }
}
