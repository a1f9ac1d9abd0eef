/*
 * Holds one material's activity record, with Gson names that match the lecture_activity_table
 * columns, and provides two static helpers over the database. runAsync sends a list of these
 * records through LectureActivityDao_Impl.updateActivities on a background task and then runs an
 * optional callback. buildStats fetches activity rows and test rows for a list of TopicItem
 * objects in two queries and indexes both by material code. It then turns each item into a
 * MaterialResult, leaving zeros wherever no row exists.
 */
package com.qualera.db;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import unnamed.ValueConverter;
import unnamed.DispatchHolder;
import unnamed.BackgroundTask;
import unnamed.LectureState;
import unnamed.TopicItem;
import unnamed.MaterialResult;
import unnamed.StringUtils;

public class LectureActivityTable {
    public String subject;
    
    @SerializedName("material_code")
    public String materialCode;

    @SerializedName("material_type")
    public String materialType;

    @SerializedName("time_spent")
    public int timeSpent = 0;

    @SerializedName("active_time_spent")
    public int activeTimeSpent = 0;

    @SerializedName("attempt_count")
    public int attemptCount = 0;

    @SerializedName("view_count")
    public int viewCount = 0;

    /**
     * Defaults to empty rather than null; buildStats parses it into a LectureState only when it is
     * non-empty.
     */
    @SerializedName("state_data")
    public String stateData = "";

    @SerializedName("completion_level")
    public int completionLevel = 0;

    @SerializedName("update_date")
    public long updateDate = 0;

    @SerializedName("entry_date")
    public long entryDate = 0;

    /**
     * Stays 0 until the row is stored: the insert binds 0 as NULL so the table assigns a key, and
     * updates find their row by this value.
     */
    public long id;

    public static void runAsync(List<LectureActivityTable> tables, Runnable after)
    {
        new DispatchHolder(new BackgroundTask()
        {
            @Override
            public void doInBackground()
            {
                AppDB db = AppDB.getDatabase();
                // Any exception from the update is caught and dropped here, so a failed write is
                // reported neither to the caller nor to after.
                try
                {
                    ((LectureActivityDao_Impl) db.getLectureActivityDao()).updateActivities(tables);
                } catch (Exception ignore) {}
            }
            @Override
            public void onComplete()
            {
                // after may be null, in which case nothing runs.
                if (after != null) after.run();
            }
            @Override
            public void onPrepare() {}
        }, (byte) 5).startBackgroundTask();
    }

    /**
     * Builds one MaterialResult per TopicItem in input order, merging activity and test rows
     * fetched by the items' cache names.
     */
    public static ArrayList buildStats(List<TopicItem> items)
    {
        // One code per item, in item order, feeds both IN queries below, so the loop afterwards
        // does no further database access.
        List<String> materialCodes = (List<String>) items.stream().map(new ValueConverter((byte) 27)).collect(Collectors.toList());
        ArrayList<MaterialResult> statsList = new ArrayList<>();
        AppDB db = AppDB.getDatabase();
        List<LectureActivityTable> activities = ((LectureActivityDao_Impl) db.getLectureActivityDao()).getByMaterialCodes(materialCodes);
        List<LectureTestTable> tests = ((LectureTestDao_Impl) db.getLectureTestDao()).getByMaterialCodes(materialCodes);
        Map<String, LectureActivityTable> actMap = new HashMap<>();
        // If two rows share a material code, the later row in the query result replaces the
        // earlier one in the map; the test map below behaves the same way.
        for (LectureActivityTable m : activities) actMap.put(m.materialCode, m);
        Map<String, LectureTestTable> tmpMap = new HashMap<>();
        for (LectureTestTable m : tests) tmpMap.put(m.materialCode, m);
        LectureActivityTable tempTable;
        LectureTestTable tempTest;
        LectureState stateData;
        for (TopicItem item: items)
        {
            MaterialResult stats = new MaterialResult();
            stats.breadcrumb = "";
            stats.materialCode = "";
            stats.fileType = "";
            stats.timeSpent = 0;
            stats.viewCount = 0;
            stats.completionLevel = 0;
            stats.statePrimaryValue = 0;
            stats.stateSecondaryValue = 0;
            stats.firstScore = 0;
            stats.firstTimeSpent = 0;
            stats.bestScore = 0;
            stats.attemptCount = 0;
            stats.lastDate = 0;
            // The reset above leaves defaults for items that have no rows; the cache name then
            // serves as the key for both map lookups.
            stats.materialCode = item.getCacheName();
            if (item.isFileType()) stats.fileType = item.fileAttribute.FileType;
            stats.breadcrumb = item.getBreadcrumb();
            // Example: an item with an activity row but no test row takes viewCount, timeSpent and
            // completionLevel from that row, while attemptCount, the scores and lastDate stay 0.
            if (actMap.containsKey(stats.materialCode))
            {
                tempTable = actMap.get(stats.materialCode);
                stats.viewCount = tempTable.viewCount;
                stats.timeSpent = tempTable.timeSpent;
                stats.completionLevel = tempTable.completionLevel;
                if (!StringUtils.isEmpty(tempTable.stateData))
                {
                    stateData = new LectureState(tempTable.stateData);
                    stats.statePrimaryValue = stateData.primaryValue;
                    stats.stateSecondaryValue = stateData.secondaryValue;
                }
            }
            if (tmpMap.containsKey(stats.materialCode))
            {
                tempTest = tmpMap.get(stats.materialCode);
                stats.attemptCount = tempTest.attemptCount;
                stats.firstScore = tempTest.firstScore;
                stats.firstTimeSpent = tempTest.firstTimeSpent;
                stats.bestScore = tempTest.bestScore;
                stats.bestTimeSpent = tempTest.bestTimeSpent;
                // The cast keeps the low 32 bits of the long, so a value above 2147483647 wraps
                // around.
                stats.lastDate = (int)tempTest.lastDate;
            }
            statsList.add(stats);
        }
        return statsList;
    }

}
