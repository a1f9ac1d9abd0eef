/*
 * A java.util.function.Supplier whose mode byte picks one of three jobs, with the two Object
 * fields cast to whatever that job needs. Mode 0 groups a scoreboard activity's challenge results
 * by the subjects in the shared AppData settings, works out per-subject statistics and top
 * scorers, and returns them as an HTML table inside an AnalysisResult. Mode 1 finds or creates the
 * lecture test record for a topic's cache name, handing it to a TaskDispatcher before it is
 * written to the database. Any other mode returns the score row that ScoreTable.getOrCreateScore
 * gives for two strings. Callers must pass primary and secondary of the types the chosen mode
 * casts to, or get throws ClassCastException.
 */
package unnamed;

import com.gallatec.qualera.ChallengeScoreboardActivity;
import com.qualera.db.AppDB;
import com.qualera.db.ChallengeResultTable;
import com.qualera.db.LectureTestDao;
import com.qualera.db.LectureTestDao_Impl;
import com.qualera.db.LectureTestTable;
import com.qualera.db.ScoreTable;
import com.qualera.db.UserTable;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public final class TaskSupplier implements Supplier {
    /**
     * Selects the branch in get: 0 for the subject analysis, 1 for the lecture test record, any
     * other value for the score lookup.
     */
    public final byte mode;
    /**
     * Type depends on mode: ChallengeScoreboardActivity, TopicItem or a String key, paired with
     * secondary as ActivationResponse, TaskDispatcher or a second String.
     */
    public final Object primary;
    public final Object secondary;

    public TaskSupplier(Object obj, Object obj2, byte b) {
        this.mode = b;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (mode) {
            case 0:
                ChallengeScoreboardActivity challengeScoreboardActivity = (ChallengeScoreboardActivity) primary;
                ActivationResponse activationResponse = (ActivationResponse) secondary;
                int defaultRound = ChallengeScoreboardActivity.DEFAULT_ROUND;
                List<ChallengeResultTable> results = challengeScoreboardActivity.viewModel.results;
                // Lazily create the shared settings data
                SubjectList settingsData = AppData.settings;
                // AppData.settings is static shared state; storing the new SubjectList here means
                // later readers get this same object rather than null.
                if (settingsData == null) {
                    settingsData = new SubjectList();
                    AppData.settings = settingsData;
                }
                List<String> subjects = settingsData.subjects;
                HashMap entriesBySubject = new HashMap();
                // A result is listed once for each subject it contains, so a result holding two
                // subjects appears in both groups, and a subject repeated in the settings list
                // adds its results twice.
                for (String subject : subjects) {
                    for (ChallengeResultTable challengeResultTable : results) {
                        if (challengeResultTable.getResultMap().containsKey(subject)) {
                            ScoreEntry scoreEntry = new ScoreEntry(challengeResultTable, subject);
                            scoreEntry.resultKeys = challengeResultTable.getResultKeys().stream().collect(Collectors.joining(", "));
                            ((List) entriesBySubject.computeIfAbsent(subject, new ValueConverter((byte) 14))).add(scoreEntry);
                        }
                    }
                }
                // No subject matched any result, so a message with a false flag is returned
                // instead of an empty table.
                if (entriesBySubject.size() == 0) {
                    return new AnalysisResult("There is no data to analyze.", false);
                }
                ArrayList statsBySubject = new ArrayList();
                HashMap topScorers = new HashMap();
                // HashMap key order is arbitrary, so rows are collected here and sorted
                // afterwards.
                Iterator it = entriesBySubject.keySet().iterator();
                while (it.hasNext()) {
                    String subjectKey = (String) it.next();
                    List entries = (List) entriesBySubject.get(subjectKey);
                    entries.sort(new ScoreComparator(activationResponse, (byte) 0));
                    List scores = (List) entries.stream().map(new ScoreMapper(activationResponse, (byte) 0)).collect(Collectors.toList());
                    // A subject's list is only created when an entry is added, so it is never
                    // empty here; the last entry after the ScoreComparator sort is taken as the
                    // top scorer.
                    String highestScorer = ((ScoreEntry) entries.get(entries.size() - 1)).name;
                    // A top scorer whose name matches the current user's, ignoring case, is shown
                    // as You.
                    if (highestScorer.equalsIgnoreCase(UserTable.getInstance().username)) {
                        highestScorer = "You";
                    }
                    topScorers.put(subjectKey, highestScorer);
                    statsBySubject.add(new AbstractMap.SimpleEntry(subjectKey, new ScoreStatistics(scores)));
                }
                // Fixes row order before the columns are filled, so every column lists the
                // subjects in the same sequence.
                statsBySubject.sort(new EntryComparator((byte) 28));
                ArrayList subjectColumn = new ArrayList();
                ArrayList topScorerColumn = new ArrayList();
                ArrayList countColumn = new ArrayList();
                ArrayList highestColumn = new ArrayList();
                ArrayList lowestColumn = new ArrayList();
                ArrayList meanColumn = new ArrayList();
                ArrayList medianColumn = new ArrayList();
                ArrayList modeColumn = new ArrayList();
                // Each pass appends to all eight lists, keeping them the same length so that index
                // i in every column describes the same subject.
                Iterator rows = statsBySubject.iterator();
                while (rows.hasNext()) {
                    AbstractMap.SimpleEntry simpleEntry = (AbstractMap.SimpleEntry) rows.next();
                    String subjectName = (String) simpleEntry.getKey();
                    ScoreStatistics scoreStatistics = (ScoreStatistics) simpleEntry.getValue();
                    subjectColumn.add(subjectName);
                    topScorerColumn.add((String) topScorers.get(subjectName));
                    countColumn.add(String.valueOf(scoreStatistics.count));
                    // %.0f rounds to a whole number, e.g. a value of 72.5 prints as 73 and 72.4 as
                    // 72.
                    highestColumn.add(String.format("%.0f", scoreStatistics.highest));
                    lowestColumn.add(String.format("%.0f", scoreStatistics.lowest));
                    meanColumn.add(String.format("%.0f", scoreStatistics.mean));
                    medianColumn.add(String.format("%.0f", scoreStatistics.median));
                    modeColumn.add(String.format("%.0f", scoreStatistics.mode()));
                }
                List<String> headers = Arrays.asList("Subject", "Count", "Highest Scorer", "Highest Score", "Lowest Score", "Mean Score", "Median Score", "Mode Score");
                // Each column is paired with its header by name, not by position, so countColumn
                // lands under Count even though it was built after topScorerColumn.
                HashMap columns = new HashMap();
                columns.put(headers.get(0), subjectColumn);
                columns.put(headers.get(1), countColumn);
                columns.put(headers.get(2), topScorerColumn);
                columns.put(headers.get(3), highestColumn);
                columns.put(headers.get(4), lowestColumn);
                columns.put(headers.get(5), meanColumn);
                columns.put(headers.get(6), medianColumn);
                columns.put(headers.get(7), modeColumn);
                return new AnalysisResult(ComparatorUtils.buildPage("<h3>Subject Analysis</h3>".concat(ComparatorUtils.buildTable(headers, columns, true)), ComparatorUtils.pageTitle("Analysis")), true);
            case 1:
                TopicItem lectureItem = (TopicItem) primary;
                TaskDispatcher taskDispatcher = (TaskDispatcher) secondary;
                AppDB database = AppDB.getDatabase();
                LectureTestDao lectureTestDao = database.getLectureTestDao();
                String cacheName = lectureItem.getCacheName();
                // A record already stored for this cache name is reused and updated rather than
                // inserted a second time.
                LectureTestTable byMaterialCode = ((LectureTestDao_Impl) lectureTestDao).getByMaterialCode(cacheName);
                if (byMaterialCode != null) {
                    // onResult runs before updateTest, so any change the dispatcher makes to the
                    // record is included in the update.
                    taskDispatcher.onResult(byMaterialCode);
                    ((LectureTestDao_Impl) database.getLectureTestDao()).updateTest(byMaterialCode);
                    return byMaterialCode;
                }
                LectureTestTable lectureTestTable = new LectureTestTable();
                lectureTestTable.materialCode = lectureItem.getCacheName();
                lectureTestTable.lastDate = Clock.now();
                lectureTestTable.entryDate = Clock.now();
                // onResult is called before insertTest, so the dispatcher sees the new record
                // before its id is set; the id is assigned only once the insert returns.
                taskDispatcher.onResult(lectureTestTable);
                lectureTestTable.id = ((LectureTestDao_Impl) database.getLectureTestDao()).insertTest(lectureTestTable);
                return lectureTestTable;
            default:
                AppDB.getDatabase();
                // primary and secondary are both cast to String and passed in that order as the
                // two keys.
                return ScoreTable.getOrCreateScore((String) primary, (String) secondary);
        }
    }
}
