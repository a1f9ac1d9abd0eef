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

/**
 * Runs one of three background jobs chosen by mode; primary and secondary must hold the types that
 * mode casts them to.
 */
public final class TaskSupplier implements Supplier {
    public final byte mode;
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
                // Per subject, groups every result that scored it, then builds an HTML table with
                // count, top scorer and score statistics.
                int defaultRound = ChallengeScoreboardActivity.DEFAULT_ROUND;
                List<ChallengeResultTable> list = challengeScoreboardActivity.viewModel.results;
                // Lazily create the shared settings data
                SubjectList settingsData = AppData.settings;
                if (settingsData == null) {
                    settingsData = new SubjectList();
                    AppData.settings = settingsData;
                }
                List<String> list2 = settingsData.subjects;
                HashMap hashMap = new HashMap();
                // Subjects with no result never get a key, so only scored subjects appear in the
                // table and empty input takes the early return.
                for (String str2 : list2) {
                    for (ChallengeResultTable challengeResultTable : list) {
                        if (challengeResultTable.getResultMap().containsKey(str2)) {
                            ScoreEntry scoreEntry = new ScoreEntry(challengeResultTable, str2);
                            scoreEntry.resultKeys = challengeResultTable.getResultKeys().stream().collect(Collectors.joining(", "));
                            ((List) hashMap.computeIfAbsent(str2, new ValueConverter((byte) 14))).add(scoreEntry);
                        }
                    }
                }
                // No subject matched any result, including when there are no results at all.
                if (hashMap.size() == 0) {
                    return new AnalysisResult("There is no data to analyze.", false);
                }
                ArrayList arrayList = new ArrayList();
                HashMap hashMap2 = new HashMap();
                Iterator it = hashMap.keySet().iterator();
                while (it.hasNext()) {
                    String str3 = (String) it.next();
                    List list3 = (List) hashMap.get(str3);
                    // Sorted ascending, so the last entry is treated as the highest scorer; on a
                    // tie the comparator's order decides who wins.
                    list3.sort(new ScoreComparator(activationResponse, (byte) 0));
                    List arrayList2 = (List) list3.stream().map(new ScoreMapper(activationResponse, (byte) 0)).collect(Collectors.toList());
                    String highestScorer = ((ScoreEntry) list3.get(list3.size() - 1)).name;
                    // Case-insensitive match against the signed-in user shows "You" instead of
                    // their name.
                    if (highestScorer.equalsIgnoreCase(UserTable.getInstance().username)) {
                        highestScorer = "You";
                    }
                    hashMap2.put(str3, highestScorer);
                    arrayList.add(new AbstractMap.SimpleEntry(str3, new ScoreStatistics(arrayList2)));
                }
                // Sorting the (subject, stats) pairs fixes the row order; all eight column lists
                // below are filled in that same order so each index is one row.
                arrayList.sort(new EntryComparator((byte) 28));
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                ArrayList arrayList5 = new ArrayList();
                ArrayList arrayList6 = new ArrayList();
                ArrayList arrayList7 = new ArrayList();
                ArrayList arrayList8 = new ArrayList();
                ArrayList arrayList9 = new ArrayList();
                ArrayList arrayList10 = new ArrayList();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    AbstractMap.SimpleEntry simpleEntry = (AbstractMap.SimpleEntry) it2.next();
                    String str4 = (String) simpleEntry.getKey();
                    ScoreStatistics scoreStatistics = (ScoreStatistics) simpleEntry.getValue();
                    arrayList3.add(str4);
                    arrayList4.add((String) hashMap2.get(str4));
                    arrayList5.add(String.valueOf(scoreStatistics.count));
                    // "%.0f" rounds to a whole number, e.g. 72.5 prints as "72" or "73" by
                    // half-even rounding, and uses the default locale.
                    arrayList6.add(String.format("%.0f", scoreStatistics.highest));
                    arrayList7.add(String.format("%.0f", scoreStatistics.lowest));
                    arrayList8.add(String.format("%.0f", scoreStatistics.mean));
                    arrayList9.add(String.format("%.0f", scoreStatistics.median));
                    arrayList10.add(String.format("%.0f", scoreStatistics.mode()));
                }
                // Header order sets the column order; the map below links each header to its
                // column, so "Count" is second even though it is filled before "Highest Scorer".
                List<String> asList = Arrays.asList("Subject", "Count", "Highest Scorer", "Highest Score", "Lowest Score", "Mean Score", "Median Score", "Mode Score");
                HashMap hashMap3 = new HashMap();
                hashMap3.put(asList.get(0), arrayList3);
                hashMap3.put(asList.get(1), arrayList5);
                hashMap3.put(asList.get(2), arrayList4);
                hashMap3.put(asList.get(3), arrayList6);
                hashMap3.put(asList.get(4), arrayList7);
                hashMap3.put(asList.get(5), arrayList8);
                hashMap3.put(asList.get(6), arrayList9);
                hashMap3.put(asList.get(7), arrayList10);
                return new AnalysisResult(ComparatorUtils.buildPage("<h3>Subject Analysis</h3>".concat(ComparatorUtils.buildTable(asList, hashMap3, true)), ComparatorUtils.pageTitle("Analysis")), true);
            // Looks up the test record for this lecture by cache name, creating it if absent; the
            // dispatcher receives the record before it is written.
            case 1:
                TopicItem lectureItem = (TopicItem) primary;
                TaskDispatcher taskDispatcher = (TaskDispatcher) secondary;
                AppDB database = AppDB.getDatabase();
                LectureTestDao lectureTestDao = database.getLectureTestDao();
                String cacheName = lectureItem.getCacheName();
                LectureTestTable byMaterialCode = ((LectureTestDao_Impl) lectureTestDao).getByMaterialCode(cacheName);
                if (byMaterialCode != null) {
                    // The existing record is handed out first and then saved again through
                    // updateTest.
                    taskDispatcher.onResult(byMaterialCode);
                    ((LectureTestDao_Impl) database.getLectureTestDao()).updateTest(byMaterialCode);
                    return byMaterialCode;
                }
                LectureTestTable lectureTestTable = new LectureTestTable();
                lectureTestTable.materialCode = lectureItem.getCacheName();
                lectureTestTable.lastDate = Clock.now();
                lectureTestTable.entryDate = Clock.now();
                taskDispatcher.onResult(lectureTestTable);
                // Both dates use separate Clock.now() calls, so they may differ slightly; the
                // returned id is stored only after onResult has already run.
                lectureTestTable.id = ((LectureTestDao_Impl) database.getLectureTestDao()).insertTest(lectureTestTable);
                return lectureTestTable;
            // Any other mode treats primary and secondary as the two strings passed to
            // getOrCreateScore.
            default:
                AppDB.getDatabase();
                return ScoreTable.getOrCreateScore((String) primary, (String) secondary);
        }
    }
}
