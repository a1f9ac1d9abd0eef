package unnamed;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One day of a study plan: its start (seconds since 1970) and its tasks (ActivityItem). */
public final class DayEntry {
    public long timestamp;
    public final ArrayList tasks = new ArrayList();

    public DayEntry() {
    }

    /** A day read back from the saved plan: task_date and its tasks. */
    public DayEntry(Map map) {
        this.timestamp = ((Number) map.get("task_date")).longValue();
        List saved = (List) map.get("tasks");
        if (saved == null) {
            return;
        }
        for (Object element : saved) {
            Map task = (Map) element;
            ActivityItem item = new ActivityItem();
            item.subject = (String) task.get("subject");
            item.materialCode = (String) task.get("material_code");
            item.topic = (String) task.get("topic");
            item.startFraction = ((Number) task.get("start_point")).floatValue();
            item.endFraction = ((Number) task.get("end_point")).floatValue();
            item.estimatedTime = ((Number) task.get("estimated_time")).intValue();
            item.completed = (Boolean) task.get("completed");
            item.label = (String) task.get("title");
            this.tasks.add(item);
        }
    }

    /** The minutes all tasks of the day are estimated to take. */
    public int getStudyTime() {
        int minutes = 0;
        for (Object task : this.tasks) {
            minutes += ((ActivityItem) task).estimatedTime;
        }
        return minutes;
    }

    /** Every task of the day is completed. */
    public boolean isCompleted() {
        for (Object task : this.tasks) {
            if (!Boolean.TRUE.equals(((ActivityItem) task).completed)) {
                return false;
            }
        }
        return true;
    }

    /** Some task of the day is still to be done. */
    public boolean isDue() {
        return !isCompleted();
    }

    /** The day is over and some task of it was not completed. */
    public boolean isOverdue() {
        long now = DateTime.now(DateTimeZone.UTC).getMillis() / 1000;
        return isDue() && ClassroomHelper.dayIndex(this.timestamp) < ClassroomHelper.dayIndex(now);
    }
}
