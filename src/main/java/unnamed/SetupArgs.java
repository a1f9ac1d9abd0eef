/*
 * Sums a class's materials into one ClassStats. onPrepare clears results[0], doInBackground loads
 * the stored activity and test rows for all the cache names and adds up each material, and
 * onComplete hands results[0] to callback. data and items must match index by index, and results
 * must be a ClassStats array with at least one slot.
 */
package unnamed;

import com.qualera.db.AppDB;
import com.qualera.db.LectureActivityDao_Impl;
import com.qualera.db.LectureActivityTable;
import com.qualera.db.LectureTestDao_Impl;
import com.qualera.db.LectureTestTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a class's progress report in the background: data holds the materials' cache names,
 * items the materials in the same order, mapping the activity rows already loaded for them.
 * The ClassStats goes into results[0] and to callback once done.
 */
public final class SetupArgs implements BackgroundTask {
    public Object data;
    public Object items;
    public Object mapping;
    public Object results;
    public Object callback;

    @Override
    public final void onPrepare() {
        ((ClassStats[]) results)[0] = null;
    }

    @Override
    public final void doInBackground() {
        List<String> codes = (List<String>) data;
        List<TopicItem> materials = (List<TopicItem>) items;
        Map<TopicItem, LectureActivityTable> loaded = (Map<TopicItem, LectureActivityTable>) mapping;
        AppDB db = AppDB.getDatabase();
        Map<String, LectureActivityTable> activities = new HashMap<>();
        // Rows are keyed by material code, so when two rows share a code, the later one in the
        // query result replaces the earlier.
        for (LectureActivityTable row : ((LectureActivityDao_Impl) db.getLectureActivityDao()).getByMaterialCodes(codes)) {
            activities.put(row.materialCode, row);
        }
        Map<String, LectureTestTable> tests = new HashMap<>();
        for (LectureTestTable row : ((LectureTestDao_Impl) db.getLectureTestDao()).getByMaterialCodes(codes)) {
            tests.put(row.materialCode, row);
        }
        ClassStats stats = new ClassStats();
        stats.materialCount = materials.size();
        for (int i = 0; i < materials.size(); i++) {
            TopicItem item = materials.get(i);
            // codes is read at the same index as materials, so a shorter codes list makes get
            // throw.
            String code = codes.get(i);
            // The rows held by the screen are newer than the stored ones.
            LectureActivityTable activity = loaded != null && loaded.containsKey(item) ? loaded.get(item) : activities.get(code);
            int completion = 0;
            if (activity != null) {
                completion = activity.completionLevel;
                // These are summed here and turned into an average after the loop.
                stats.completionLevel += completion;
                stats.timeSpent += activity.timeSpent;
                stats.activeTimeSpent += activity.activeTimeSpent;
            }
            // A material that is neither a test nor a file adds only to materialCount and to the
            // activity sums above.
            if (item.isTest()) {
                stats.totalTests++;
                // ObtainableMark is added for every test, attempted or not.
                stats.questionCount += item.testAttribute.ObtainableMark;
                LectureTestTable test = tests.get(code);
                // A test with no row, or with attemptCount 0, adds nothing to completedTests or to
                // the score sums.
                if (test != null && test.attemptCount > 0) {
                    stats.completedTests++;
                    stats.firstAttemptScore += test.firstScore;
                    stats.bestAttemptScore += test.bestScore;
                }
            } else if (item.isFileType()) {
                stats.totalFiles++;
                // A file counts as completed only at a completion level of 100 or more.
                if (completion >= 100) {
                    stats.completedFiles++;
                }
                // State is parsed only when the activity row has non-empty stateData. Its
                // secondaryValue adds to watch time for media, and its primaryValue adds to page
                // views for other files.
                LectureState state = activity == null || StringUtils.isEmpty(activity.stateData) ? null : new LectureState(activity.stateData);
                if (item.fileAttribute.IsMedia()) {
                    stats.mediaDuration += item.fileAttribute.Duration;
                    if (state != null) stats.watchTime += state.secondaryValue;
                } else {
                    stats.totalPages += item.fileAttribute.PageCount;
                    if (state != null) stats.pageViews += state.primaryValue;
                }
            }
        }
        // This guards against dividing by zero. With no materials, completionLevel stays 0.
        if (stats.materialCount > 0) {
            // Integer average over all materials, including those with no activity. For example,
            // levels 100 and 55 plus one material with no activity give 155 / 3 = 51.
            stats.completionLevel /= stats.materialCount;
        }
        ((ClassStats[]) results)[0] = stats;
    }

    /**
     * Passes on whatever results[0] holds at that point.
     */
    @Override
    public final void onComplete() {
        ((ResultCallback2) callback).onResult(((ClassStats[]) results)[0]);
    }
}
