/*
 * Keeps one activity table per lecture item, a chapter grouping of the subject's items, and two
 * time marks for the current subject. Page state is kept as JSON in each table's stateData. Each
 * save hands a one-element table list to LectureActivityTable.runAsync. Time tracking works in
 * pairs of calls: the first accumulate call only sets a mark, and each later call adds the time
 * since that mark to the item's table, then moves the mark forward.
 */
package unnamed;

import com.google.gson.Gson;
import com.qualera.db.LectureActivityTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class ClassroomViewModel {

  public ItemCollection subject;
  public String userPrefix;
  public ArrayList<TopicItem> lectureTopics;
  public ContentConfig session;
  public Map<TopicItem, LectureActivityTable> tables;
  public HashMap<String, ArrayList<TopicItem>> topicGroups;
  public ArrayList<String> topics;
  public int timeMark;
  public int activeTimeMark;
  public String subjectCode;
  public boolean flag;

  // A null topic means the subject's current item. Returns null when no table exists for that
  // item.
  public final PageState getState(TopicItem topic) {

    if (topic == null) topic = subject.currentItem();
    LectureActivityTable table = tables.get(topic);

    if (table == null) return null;

    return new PageState(table.stateData);
  }

  // Hashes the user prefix, the current item's cache name and the value together, then keeps only
  // the first 20 characters of the hex SHA-1 result.
  public final String hashKey(String value) {

    String hex = userPrefix + subject.currentItem().getCacheName() + value;
    hex = AndroidUtils.sha1Hex(hex);

    return hex.substring(0, 20);
  }

  // Caps the level at 100 and only ever raises the stored completion. For example, stored 60 with
  // input 150 stores 100 and returns true, while stored 100 with input 80 returns false. A table
  // must exist for the current item.
  public final boolean updateCompletion(int level) {

    TopicItem topic = subject.currentItem();
    level = Math.min(100, level);

    LectureActivityTable progress = tables.get(topic);

    if (progress.completionLevel >= level) return false;

    progress.completionLevel = level;

    return true;
  }

  public final void saveSession() {

    Map<TopicItem, LectureActivityTable> tables = this.tables;
    ContentConfig session = this.session;

    // Save Table Data
    ItemCollection collection = session.classroomSubject.currentSubject();
    // With no current collection, the table lookup uses a null key.
    TopicItem current = collection == null ? null : collection.currentItem();

    LectureActivityTable table =
        tables.get(current);

    ArrayList<LectureActivityTable> tables0 = new ArrayList<>();
    tables0.add(table);

    LectureActivityTable.runAsync(tables0, null);

    // Save Topic Indices
    AppConfig2 subject = session.classroomSubject;
    subject.getClass();

    // LinkedHashMap keeps the collections' order in the saved JSON, and the current subject index
    // goes last under a reserved key.
    Map<String, String> state = new LinkedHashMap<>();

    for (ItemCollection topic : (ArrayList<ItemCollection>) subject.collections)
      state.put(topic.title, Integer.toString(topic.validIndex()));

    state.put("__current_subject__", Integer.toString(subject.currentIndex));

    String json = new Gson().toJson(state);

    PreferenceStore.getInstance().putString("lecture_state_data", json);
  }

  // Writes only positive numbers, a non-empty note and a true fileSaved flag, so a PageState
  // holding only defaults is stored as an empty string instead of "{}".
  public final void saveStateData(PageState data, TopicItem topic) {

    if (topic == null) topic = subject.currentItem();
    LectureActivityTable table = tables.get(topic);

    HashMap<String, Object> state = new HashMap<>();

    if (data.pageNumber > 0) state.put("page_number", data.pageNumber);
    if (data.videoTime > 0) state.put("video_time", data.videoTime);
    if (data.pageViewCount > 0) state.put("page_view_count", data.pageViewCount);
    if (data.watchTime > 0) state.put("watch_time", data.watchTime);
    if (!data.note.isEmpty()) state.put("note", data.note);
    if (data.fileSaved) state.put("file_saved", data.fileSaved);

    table.stateData = (state.size() == 0) ? "" : new Gson().toJson(state);
    // Time is added to this item's table before the save is queued, so the saved row includes it.
    accumulateTime(topic);
    accumulateActiveTime(topic);

    table = tables.get(topic);

    ArrayList<LectureActivityTable> tables = new ArrayList<>();
    tables.add(table);

    LectureActivityTable.runAsync(tables, null);
  }

  // Groups the subject's items for subjectCode by chapter, and topics keeps the order in which
  // chapters are first seen. For example, chapters A, B, A give topics [A, B], and A's group holds
  // two items.
  public final void rebuildTopics() {

    this.topicGroups.clear();
    this.topics.clear();
    lectureTopics = subject.findByTopic(subjectCode);

    for (TopicItem topic : lectureTopics) {

      String topic0 = topic.chapter;

      if (!topics.contains(topic0)) {
        topics.add(topic0);
        topicGroups.put(topic0, new ArrayList<TopicItem>());
      }

      topicGroups.get(topic0).add(topic);
    }
  }

  /** Marks the current item's file as saved to the device and stores its state. */
  public final void markFileSaved() {
    PageState state = getState(null);
    if (state == null) return;
    state.fileSaved = true;
    saveStateData(state, null);
  }

  /** Clears both time marks, so the next accumulate calls start timing afresh. */
  public final void reset() {
    timeMark = 0;
    activeTimeMark = 0;
  }

  public final void accumulateActiveTime(TopicItem topic) {

    // A zero mark or a null topic only starts timing. Otherwise the difference from the mark is
    // added and the mark moves. For example, mark 100 and now 130 add 30, and the mark becomes
    // 130.
    if (activeTimeMark != 0 && topic != null) {
      LectureActivityTable table = (tables.get(topic));

      int now = (int) Clock.now();

      int spent = table.activeTimeSpent;
      spent += (now - activeTimeMark);
      table.activeTimeSpent = spent;

      activeTimeMark = now;
    }

    else activeTimeMark = (int) Clock.now();
  }

  public final void accumulateTime(TopicItem topic) {

    // Follows the same scheme as accumulateActiveTime, but uses timeMark and timeSpent.
    if (timeMark != 0 && topic != null) {
      LectureActivityTable table = (tables.get(topic));

      int now = (int) Clock.now();

      int time = table.timeSpent;
      time += (now - timeMark);
      table.timeSpent = time;

      timeMark = now;
    }

    else timeMark = (int) Clock.now();
  }
}
