/*
 * Holds a list of day entries, each built from a map, and indexes them by UTC calendar date for
 * lookups. buildIndex fills the date map and the list of distinct subjects. It runs from the
 * constructor, from hasEntry when the map is empty, and at the start of refreshProgress.
 * refreshProgress joins each entry's activity items with the subject's topic items from the config
 * and with stored lecture activity rows from the database. From these it sets item labels,
 * completion flags, overall progress and the completed and due day counts.
 */
package unnamed;

import com.qualera.db.AppDB;
import com.qualera.db.LectureActivityDao_Impl;
import com.qualera.db.LectureActivityTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class DayEntryIndex {
    public final ArrayList entries = new ArrayList();
    public final HashMap entriesByDate = new HashMap();
    public ArrayList materialCodes = new ArrayList();
    /**
     * Fraction of activity items completed, from 0 to 1; left unchanged when there are no items.
     */
    public float progress = 0;
    public int completedCount = 0;
    public int dueCount = 0;

    /**
     * Each map becomes a DayEntry, and the index is built before construction returns.
     */
    public DayEntryIndex(List entries) {
        this.entries.clear();
        int length = entries.size();
        for (int i = 0; i < length; i++) {
            this.entries.add(new DayEntry((Map) entries.get(i)));
        }
        this.buildIndex();
    }

    public final DayEntry getEntry(int y, int m, int d) {
        // The key has no zero padding, e.g. month 3 and day 7 end in "-3-7", matching the
        // "yyyy-M-d" pattern buildIndex writes. Unlike hasEntry, this never rebuilds an empty
        // index.
        String tag = y + "-" + m + "-" + d;
        if (!this.entriesByDate.containsKey(tag)) {
            return null;
        }
        return (DayEntry) this.entriesByDate.get(tag);
    }

    public final boolean hasEntry(int y, int m, int d) {
        String tag = y + "-" + m + "-" + d;
        // An empty map triggers a rebuild first, so a lookup on an index that was never built or
        // was cleared still finds existing entries.
        if (this.entriesByDate.isEmpty()) {
            this.buildIndex();
        }
        return this.entriesByDate.containsKey(tag);
    }

    public final void refreshProgress(AppConfig2 config) {
        this.buildIndex();
        ArrayList allActivityItems = new ArrayList();
        // This local list shadows the field and only gathers the distinct subjects needed to look
        // up topic collections.
        ArrayList materialCodes = new ArrayList();
        int length = this.entries.size();
        for (int i = 0; i < length; i++) {
            ArrayList dayActivityItems = ((DayEntry) this.entries.get(i)).tasks;
            int len = dayActivityItems.size();
            for (int k = 0; k < len; k++) {
                ActivityItem ai = (ActivityItem) dayActivityItems.get(k);
                if (!materialCodes.contains(ai.subject)) {
                    materialCodes.add(ai.subject);
                }
                allActivityItems.add(ai);
            }
        }
        HashMap lecturesByCacheName = new HashMap();
        for (int i = 0; i < materialCodes.size(); i++) {
            // Subjects the config does not know are skipped, so their items get no label or
            // completion update below.
            ItemCollection collection = config.findSubject((String) materialCodes.get(i));
            if (collection == null) {
                continue;
            }
            ArrayList collectionItems = collection.items;
            int len = collectionItems.size();
            for (int k = 0; k < len; k++) {
                TopicItem lecture = (TopicItem) collectionItems.get(k);
                // Topic items with the same cache name overwrite earlier ones, leaving the last
                // one seen.
                lecturesByCacheName.put(lecture.getCacheName(), lecture);
            }
        }
        Set cacheNames = lecturesByCacheName.keySet();
        ArrayList cacheNameList = new ArrayList();
        for (Object id : cacheNames) {
            cacheNameList.add(id);
        }
        AppDB db = AppDB.getDatabase();
        List dbEntries;
        // The DAO is queried only when there are cache names; otherwise no rows are looked up.
        if (!cacheNameList.isEmpty()) {
            dbEntries = ((LectureActivityDao_Impl) db.getLectureActivityDao()).getByMaterialCodes(cacheNameList);
        } else {
            dbEntries = new ArrayList();
        }
        HashMap activityByCode = new HashMap();
        for (Object i : dbEntries) {
            LectureActivityTable entry = (LectureActivityTable) i;
            // One row is kept per material code; a later row with the same code replaces an
            // earlier one.
            activityByCode.put(entry.materialCode, entry);
        }
        int subCompleteCount = 0;
        int len = allActivityItems.size();
        for (int k = 0; k < len; k++) {
            ActivityItem ai = (ActivityItem) allActivityItems.get(k);
            String cacheName = ai.materialCode;
            // Items whose material code matches no topic keep their label and flag, but they still
            // count in the progress denominator.
            if (!lecturesByCacheName.containsKey(cacheName)) continue;
            LectureActivityTable dbEntry = null;
            if (activityByCode.containsKey(cacheName)) {
                dbEntry = (LectureActivityTable) activityByCode.get(cacheName);
            }
            TopicItem lecture = (TopicItem) lecturesByCacheName.get(cacheName);
            if (lecture.isTest()) {
                ai.label = "Test";
            } else if (lecture.isFileType()) {
                if (lecture.fileAttribute.IsPDF()) {
                    float pageCount = lecture.fileAttribute.PageCount;
                    // The page range comes from fractions of the page count. For example, 10 pages
                    // with fractions 0.2 and 0.5 give start 1+floor(2)=3 and end ceil(5)=5, a
                    // range from 3 to 5. Fractions 0.4 and 0.5 give 5 and 5, a single page.
                    int start = 1 + (int) Math.floor(pageCount * ai.startFraction);
                    int end = (int) Math.ceil(pageCount * ai.endFraction);
                    if (start == end) {
                        ai.label = StringUtils2.appendInt(start, "Page ");
                    } else {
                        ai.label = StringFormatter.range("Page ", start, end, "-");
                    }
                } else if (lecture.fileAttribute.IsVideo()) {
                    double duration = lecture.fileAttribute.Duration;
                    // Duration is divided by 60 for minutes, with both ends rounded up. For
                    // example, 600 with fractions 0.25 and 0.5 gives ceil(2.5)=3 and 5, so the
                    // label is "Video 3-5 mins".
                    int start = (int) Math.ceil((duration * ai.startFraction) / 60);
                    int end = (int) Math.ceil((duration * ai.endFraction) / 60);
                    ai.label = "Video " + start + "-" + end + " mins";
                } else if (lecture.fileAttribute.IsAudio()) {
                    double duration = lecture.fileAttribute.Duration;
                    int start = (int) Math.ceil((duration * ai.startFraction) / 60);
                    int end = (int) Math.ceil((duration * ai.endFraction) / 60);
                    ai.label = "Audio " + start + "-" + end + " mins";
                } else if (lecture.fileAttribute.IsImage()) {
                    ai.label = "Image";
                } else if (lecture.fileAttribute.IsSpreadsheet()) {
                    ai.label = "Spreadsheet";
                } else if (lecture.fileAttribute.IsZip()) {
                    ai.label = "Zip";
                } else if (lecture.fileAttribute.IsHTML()) {
                    ai.label = "Web Doc";
                } else if (lecture.fileAttribute.IsText()) {
                    ai.label = "Text Doc";
                }
            } else if (lecture.isFlashcard()) {
                float cardCount = lecture.contents.size();
                // Uses the same start and end rule as the page ranges, applied to the number of
                // cards.
                int start = 1 + (int) Math.floor(cardCount * ai.startFraction);
                int end = (int) Math.ceil(cardCount * ai.endFraction);
                if (start == end) {
                    ai.label = StringUtils2.appendInt(start, "Flashcard ");
                } else {
                    ai.label = StringFormatter.range("Flashcard ", start, end, "-");
                }
            }
            // An item counts as done when the stored completion level reaches its end point, e.g.
            // endFraction 0.5 needs a level of at least 50. Without a stored row, the existing
            // flag is kept.
            int percent = Math.round(ai.endFraction * 100);
            if (dbEntry != null) {
                ai.completed = dbEntry.completionLevel >= percent;
            }
            if (ai.completed) {
                subCompleteCount++;
            }
        }
        if (allActivityItems.size() > 0) {
            // For example, 3 completed out of 4 items gives 0.75.
            this.progress = (float)subCompleteCount / (float) allActivityItems.size();
        }
        this.completedCount = 0;
        this.dueCount = 0;
        length = this.entries.size();
        for (int i = 0; i < length; i++) {
            DayEntry e = (DayEntry) this.entries.get(i);
            if (e.isCompleted()) {
                this.completedCount += 1;
            }
            // Current time in seconds since the epoch, the same unit as the entry timestamps it is
            // compared with.
            long now = DateTime.now(DateTimeZone.UTC).getMillis() / 1000;
            // Only entries whose day index lies after today's can add to dueCount; today and past
            // days are skipped.
            if (ClassroomHelper.dayIndex(e.timestamp) <= ClassroomHelper.dayIndex(now)) {
                continue;
            }
            if (e.isDue()) {
                this.dueCount += 1;
            }
        }
    }

    public final void buildIndex() {
        this.entriesByDate.clear();
        // Subjects are gathered without duplicates, in first-seen order.
        this.materialCodes = new ArrayList();
        int len = this.entries.size();
        for (int i = 0; i < len; i++) {
            DayEntry entry = (DayEntry) this.entries.get(i);
            // keyed by the entry's UTC date, in the same y-M-d form used for lookups
            String y = new DateTime(1970, 1, 1, 0, 0, 0, DateTimeZone.UTC).plusSeconds((int) entry.timestamp).toString("yyyy-M-d");
            // If two entries fall on the same UTC date, the later one in the list replaces the
            // earlier one in the map.
            this.entriesByDate.put(y, entry);
            ArrayList dayEntries = entry.tasks;
            int elen = dayEntries.size();
            for (int k = 0; k < elen; k++) {
                ActivityItem item = (ActivityItem) dayEntries.get(k);
                if (this.materialCodes.contains(item.subject)) {
                    continue;
                }
                this.materialCodes.add(item.subject);
            }
        }
    }

    /**
     * Leaves every list and map empty and all counters at zero.
     */
    public DayEntryIndex() {}
}
