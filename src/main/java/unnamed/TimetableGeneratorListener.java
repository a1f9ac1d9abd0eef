/*
 * Turns the study-plan dialog's inputs into a day-by-day timetable when the dialog button is
 * clicked. onClick reads the date range from the two views' tags, the checked weekdays, the chosen
 * subjects' entries and the holiday list, keeps the dates in range that fall on a checked weekday
 * and are not holidays, then spreads the subjects' total minutes evenly across those days,
 * visiting subject groups in a reshuffled order and splitting long entries into partial sessions.
 * The result is saved as JSON in shared preferences and passed to the navigator callback; a failed
 * check instead shows a message on the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallatec.qualera.StudyPlanActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;

public final class TimetableGeneratorListener
implements DialogInterface.OnClickListener {
    public final AppContextHelper planData;
    public final TextView startDateView;
    public final TextView endDateView;
    /**
     * Parallel to dayLabels: the checkbox at index i selects dayLabels[i], so dayLabels must be at
     * least as long as this list.
     */
    public final ArrayList dayCheckBoxes;
    /**
     * Compared against Joda's uppercased weekday text for each date in the default locale, so a
     * label only matches when written that way, such as MONDAY.
     */
    public final String[] dayLabels;
    public final List subjects;
    public final ArrayList holidays;
    public final StudyPlanActivity activity;
    public final ChoiceCallback navigator;

    public TimetableGeneratorListener(AppContextHelper planData, TextView startDateView, TextView endDateView, ArrayList dayCheckBoxes, String[] dayLabels, List subjects, ArrayList holidays, StudyPlanActivity activity, ChoiceCallback navigator) {
        this.planData = planData;
        this.startDateView = startDateView;
        this.endDateView = endDateView;
        this.dayCheckBoxes = dayCheckBoxes;
        this.dayLabels = dayLabels;
        this.subjects = subjects;
        this.holidays = holidays;
        this.activity = activity;
        this.navigator = navigator;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The tags carry day numbers that dayToSeconds turns into seconds after the epoch; they
        // may come in either order, which the swap below handles.
        int startDay = FileUtils.parseTag(this.startDateView.getTag());
        int endDay = FileUtils.parseTag(this.endDateView.getTag());
        ArrayList<String> selectedDays = new ArrayList<String>();
        int dayIndex = 0;
        while (dayIndex < this.dayCheckBoxes.size()) {
            CheckBox checkBox = (CheckBox) this.dayCheckBoxes.get(dayIndex);
            if (checkBox.isChecked()) {
                selectedDays.add(this.dayLabels[dayIndex]);
            }
            dayIndex++;
        }
        ArrayList<ItemCollection> collections = new ArrayList<ItemCollection>();
        // One ItemCollection per subject name, looked up in the plan's config; the casts require
        // the list to hold Strings and the config to be an AppConfig2.
        for (String subject : (List<String>) this.subjects) {
            collections.add(((AppConfig2) this.planData.config).findSubject(subject));
        }
        new ArrayList<Object>();
        new ArrayList<Object>();
        new ArrayList<Object>();
        new ArrayList<Object>();
        ArrayList<Long> holidayDates = new ArrayList<Long>();
        // Swap so the range always runs forward; a range entered backwards gives the same
        // timetable.
        if (startDay > endDay) {
            int swap = endDay;
            endDay = startDay;
            startDay = swap;
        }
        int startSeconds = (int) ClassroomHelper.dayToSeconds(startDay);
        int endSeconds = (int) ClassroomHelper.dayToSeconds(endDay);
        int holidayCount = this.holidays.size();
        int holidayIndex = 0;
        while (holidayIndex < holidayCount) {
            // Each element must be a Long, or the cast throws ClassCastException.
            Object holiday = this.holidays.get(holidayIndex);
            holidayIndex++;
            // truncate to the start of the UTC day
            holidayDates.add(Long.valueOf(((Long) holiday).longValue() / 86400L * 86400L));
        }
        DateTimeZone zone = DateTimeZone.UTC;
        DateTime startDate = new DateTime(1970, 1, 1, 0, 0, 0, zone).plusSeconds(startSeconds);
        // Inclusive count of calendar days: start and end on the same day give 1, Monday through
        // Wednesday give 3.
        int days = Days.daysBetween(startDate, new DateTime(1970, 1, 1, 0, 0, 0, zone).plusSeconds(endSeconds)).getDays() + 1;
        ArrayList<ItemGroup> groups = new ArrayList<ItemGroup>();
        int totalMinutes = 0;
        // totalMinutes sums every entry's full minutes regardless of its ratio, and is the pool
        // later divided among study days.
        for (ItemCollection collection : collections) {
            ItemGroup itemGroup = new ItemGroup(collection);
            int groupMinutes = 0;
            for (Object entry : itemGroup.entries) {
                groupMinutes += ((ScheduleEntry) entry).minutes;
            }
            totalMinutes += groupMinutes;
            groups.add(itemGroup);
        }
        // Also the message when fewer than 3 usable study days remain after weekday and holiday
        // filtering, since no branch below replaces it in that case.
        String message = "You cannot generate time table that span less than 3 days";
        if (days >= 3) {
            if (selectedDays.isEmpty()) {
                message = "You did not select any day in a week.";
            } else {
                ArrayList<DayEntry> studyDays = new ArrayList<DayEntry>();
                for (int offset = 0; offset < days; offset++) {
                    DateTime date = startDate.plusDays(offset);
                    long startOfDay = ClassroomHelper.toTimestamp(ClassroomHelper.startOfDay(date));
                    // A date counts only if its weekday is selected and its day start is not a
                    // holiday; Long equality means toTimestamp and the holiday values must use the
                    // same units to match.
                    if (selectedDays.contains(date.dayOfWeek().getAsText().toUpperCase()) && !holidayDates.contains(startOfDay)) {
                        DayEntry dayEntry = new DayEntry();
                        dayEntry.timestamp = startOfDay;
                        studyDays.add(dayEntry);
                    }
                }
                int dayCount = studyDays.size();
                if (dayCount >= 3) {
                    // Even share rounded up: 1000 minutes over 7 days gives ceil(142.86) = 143.
                    int dailyMinutes = (int) Math.ceil((float) totalMinutes / dayCount);
                    // 960 minutes is 16 hours, the same limit the message below shows as 57600
                    // seconds.
                    if (dailyMinutes <= 960) {
                        int perGroup = dailyMinutes / Math.max(1, groups.size());
                        ArrayList<DayEntry> plannedDays = new ArrayList<DayEntry>();
                        Integer[] order = null;
                        int orderIndex = 0;
                        for (int day = 0; day < dayCount; day++) {
                            DayEntry dayEntry = studyDays.get(day);
                            boolean lastDay = day == dayCount - 1;
                            // Per-group target for one visit: 120 daily minutes over 3 groups
                            // gives 40; recomputed each day since dailyMinutes and the group count
                            // change.
                            int share = Math.max(2, dailyMinutes / Math.max(1, groups.size()));
                            ArrayList<ActivityItem> dayTasks = new ArrayList<ActivityItem>();
                            // A shortfall below this ends the day early except on the last day;
                            // 120 daily minutes gives min(15, 12) = 12.
                            int minRemainder = Math.min(15, (int) (dailyMinutes * 0.1));
                            int remaining = dailyMinutes;
                            do {
                                ItemGroup itemGroup;
                                if (!groups.isEmpty()) {
                                    // Advance through the current shuffled order; on the first
                                    // visit or once the order is used up, rebuild it below.
                                    if (order != null && orderIndex != groups.size() - 1) {
                                        orderIndex++;
                                        itemGroup = groups.get(order[orderIndex]);
                                    } else {
                                        // drop exhausted groups and reshuffle the visiting order
                                        ArrayList<ItemGroup> nonEmpty = new ArrayList<ItemGroup>();
                                        for (ItemGroup candidate : groups) {
                                            if (!candidate.entries.isEmpty()) {
                                                nonEmpty.add(candidate);
                                            }
                                        }
                                        groups.clear();
                                        groups.addAll(nonEmpty);
                                        if (groups.isEmpty()) {
                                            itemGroup = null;
                                        } else {
                                            int count = groups.size();
                                            order = new Integer[count];
                                            for (int k = 0; k < count; k++) {
                                                order[k] = k;
                                            }
                                            // One Random is created lazily and kept in
                                            // RandomHolder, so later timetables reuse it.
                                            Random random = RandomHolder.random;
                                            if (random == null) {
                                                random = new Random();
                                                RandomHolder.random = random;
                                            }
                                            // Fisher–Yates shuffle: position k swaps with a random
                                            // index in [k, count), so every order of the groups is
                                            // equally likely.
                                            for (int k = 0; k < count; k++) {
                                                int target = random.nextInt(count - k) + k;
                                                if (k != target) {
                                                    Integer swapped = order[k];
                                                    order[k] = order[target];
                                                    order[target] = swapped;
                                                }
                                            }
                                            orderIndex = 0;
                                            itemGroup = groups.get(order[orderIndex]);
                                        }
                                    }
                                } else {
                                    itemGroup = null;
                                }
                                // No group has entries left, so the day ends with whatever has
                                // been planned.
                                if (itemGroup == null) {
                                    break;
                                }
                                ArrayList entries = itemGroup.entries;
                                ArrayList<ActivityItem> picked = new ArrayList<ActivityItem>();
                                // With nothing left to fill, the group is visited but adds no
                                // tasks.
                                if (remaining != 0) {
                                    ArrayList<ScheduleEntry> finished = new ArrayList<ScheduleEntry>();
                                    // One visit to a group stops once its tasks reach 60 minutes
                                    // or share, whichever is larger.
                                    int sessionLimit = Math.max(60, share);
                                    int entryCount = entries.size();
                                    int entryIndex = 0;
                                    int used = 0;
                                    int left = remaining;
                                    while (entryIndex < entryCount) {
                                        ScheduleEntry scheduleEntry = (ScheduleEntry) entries.get(entryIndex);
                                        entryIndex++;
                                        // Target length for this task: the session size capped by
                                        // what the visit still lacks, never below 2; share 40 with
                                        // 25 left gives 25.
                                        int slot = Math.max(2, Math.min(Math.max(60, share), left));
                                        // ratio is the fraction already studied, so restMinutes is
                                        // the unstudied part, truncated to whole minutes.
                                        float rest = 1.0f - scheduleEntry.ratio;
                                        float minutes = scheduleEntry.minutes;
                                        int restMinutes = (int) (rest * minutes);
                                        int diff = restMinutes - slot;
                                        int gap = Math.abs(diff);
                                        ActivityItem activityItem = new ActivityItem();
                                        activityItem.subject = "";
                                        activityItem.materialCode = "";
                                        activityItem.topic = "";
                                        activityItem.startFraction = 0.0f;
                                        activityItem.endFraction = 1.0f;
                                        activityItem.estimatedTime = 0;
                                        activityItem.label = "";
                                        activityItem.completed = false;
                                        TopicItem topicItem = scheduleEntry.topic;
                                        activityItem.materialCode = topicItem.getCacheName();
                                        activityItem.startFraction = scheduleEntry.ratio;
                                        activityItem.subject = topicItem.parent.title;
                                        activityItem.topic = topicItem.getBreadcrumb();
                                        // Split only a non-test entry whose remainder exceeds the
                                        // slot by more than 2 and by at least 30 or at least the
                                        // minutes left; 120 unstudied minutes at ratio 0 with a
                                        // 60-minute slot becomes a 60-minute task from 0 to 0.5,
                                        // leaving 60 for a later visit.
                                        if (gap > 2 && restMinutes >= slot && (gap >= left || gap >= 30) && !topicItem.isTest()) {
                                            // split the entry and study only part of it today
                                            activityItem.endFraction = scheduleEntry.ratio = (minutes - diff * 1.0f) / minutes;
                                            activityItem.estimatedTime = slot;
                                        } else {
                                            activityItem.endFraction = 1.0f;
                                            activityItem.estimatedTime = restMinutes;
                                            scheduleEntry.ratio = 1.0f;
                                            slot = restMinutes;
                                        }
                                        used += slot;
                                        picked.add(activityItem);
                                        if (scheduleEntry.ratio == 1.0f) {
                                            finished.add(scheduleEntry);
                                        }
                                        // End the visit when the session limit or the day's need
                                        // is met, or, before the last day, when the rest would
                                        // fall under minRemainder.
                                        if (used >= sessionLimit || used >= remaining || !lastDay && remaining - used < minRemainder) {
                                            break;
                                        }
                                        // Both branches make slot equal estimatedTime, so left
                                        // stays equal to remaining minus used.
                                        left -= activityItem.estimatedTime;
                                    }
                                    // Finished entries are removed only after the walk so the
                                    // index loop is not disturbed; a group left empty is dropped
                                    // at the next reshuffle.
                                    for (ScheduleEntry scheduleEntry : finished) {
                                        entries.remove(scheduleEntry);
                                    }
                                }
                                dayTasks.addAll(picked);
                                int pickedMinutes = 0;
                                for (ActivityItem activityItem : picked) {
                                    pickedMinutes += activityItem.estimatedTime;
                                }
                                remaining -= pickedMinutes;
                            } while (remaining > 0 && (lastDay || remaining >= minRemainder));
                            dayEntry.tasks.addAll(dayTasks);
                            // Days that got no tasks are left out of the timetable.
                            if (!dayEntry.tasks.isEmpty()) {
                                plannedDays.add(dayEntry);
                            }
                            int dayMinutes = 0;
                            for (ActivityItem activityItem : dayTasks) {
                                dayMinutes += activityItem.estimatedTime;
                            }
                            // Spread what was not scheduled over the days still to come: 460
                            // minutes with 3 days left gives ceil(153.3) = 154 per day.
                            totalMinutes -= dayMinutes;
                            int daysLeft = dayCount - day - 1;
                            if (daysLeft > 0) {
                                dailyMinutes = (int) Math.ceil((float) totalMinutes / daysLeft);
                            }
                        }
                        DayEntryIndex timetable = new DayEntryIndex();
                        ArrayList timetableDays = timetable.entries;
                        timetableDays.addAll(plannedDays);
                        PreferenceStore preferenceStore = PreferenceStore.getInstance();
                        // Stored as a list of day maps, each with task_date and a tasks list of
                        // maps keyed by the task fields.
                        ArrayList<HashMap<String, Object>> serializedDays = new ArrayList<HashMap<String, Object>>();
                        for (Object dayObject : timetableDays) {
                            DayEntry dayEntry = (DayEntry) dayObject;
                            HashMap<String, Object> hashMap = new HashMap<String, Object>();
                            ArrayList<HashMap<String, Object>> serializedTasks = new ArrayList<HashMap<String, Object>>();
                            for (Object taskObject : dayEntry.tasks) {
                                ActivityItem activityItem = (ActivityItem) taskObject;
                                HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
                                hashMap2.put("subject", activityItem.subject);
                                hashMap2.put("material_code", activityItem.materialCode);
                                hashMap2.put("topic", activityItem.topic);
                                hashMap2.put("start_point", activityItem.startFraction);
                                hashMap2.put("end_point", activityItem.endFraction);
                                hashMap2.put("estimated_time", activityItem.estimatedTime);
                                hashMap2.put("completed", activityItem.completed);
                                hashMap2.put("title", activityItem.label);
                                serializedTasks.add(hashMap2);
                            }
                            hashMap.put("tasks", serializedTasks);
                            hashMap.put("task_date", dayEntry.timestamp);
                            serializedDays.add(hashMap);
                        }
                        String json = new Gson().toJson(serializedDays);
                        SharedPreferences.Editor editor = preferenceStore.editor;
                        // Replaces any earlier timetable under this key; commit writes
                        // synchronously before the callback runs.
                        editor.putString("__usertimetable__", json);
                        editor.commit();
                        // Only a built timetable reaches the callback; returning here skips the
                        // message.
                        this.navigator.onResult(timetable);
                        return;
                    }
                    // Reached when dailyMinutes exceeds 960; shows the required daily time and the
                    // 16-hour cap as text.
                    message = StringFormatter.appendAndBuild(new StringBuilder("The selected duration is too short, as it would require studying for ")
                            .append(ClassroomHelper.formatDuration(dailyMinutes * 60, "hour", "minute", "second", true))
                            .append(" a day. To maintain a healthy study routine, studying more than "),
                            ClassroomHelper.formatDuration(57600, "hour", "minute", "second", true), " per day is not allowed.");
                }
            }
        }
        // Shows whichever check failed: span under 3 days, no weekday selected, fewer than 3
        // usable days, or too many minutes a day.
        AppUtils.showMessage(this.activity, message, "Create Study Plan");
    }
}
