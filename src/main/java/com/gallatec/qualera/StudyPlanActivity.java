/*
 * Draws a six-week month calendar for a study plan and shows the tasks and estimated study time of
 * the day picked in it. It can also open a subject picker and render the whole plan as an HTML
 * table in a WebView dialog. onCreate builds the grid cells once. After that, refreshCalendar
 * rewrites those same cells for displayedMonth, findDayView maps a date to its cell, and selectDay
 * works back from a cell to its date. All four share the grid layout, which starts on a Sunday, so
 * refreshCalendar has to run before a cell is looked up or selected. The state they share is
 * displayedMonth, selectedDate, selectedDay and currentPlan.
 */
package com.gallatec.qualera;

import static android.util.TypedValue.COMPLEX_UNIT_PX;
import static android.view.Gravity.CENTER;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotro.nicev.NiceRoundLabel;
import com.zenvotro.nicev.RoundButton;
import com.zenvotro.nicev.RoundIndicator;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.gallatec.examsprep.bece.R;
import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import androidx.appcompat.app.AlertDialog;
import unnamed.TaskRunner;
import unnamed.ClickListener2;
import unnamed.AppData;
import unnamed.ClassroomHelper;
import unnamed.StudyPlanClickListener;
import unnamed.AppConfig;
import unnamed.AppContextHelper;
import unnamed.CallbackWrapper;
import unnamed.DayEntryIndex;
import unnamed.DayEntry;
import unnamed.PrintDialogShowListener;
import unnamed.QuestionMarkerView;
import unnamed.DbRecord;
import unnamed.QuizViewHolder;
import unnamed.ComparatorUtils;
import unnamed.StringFormatter;
import unnamed.ListAdapter;
import unnamed.ActivityItem;
import unnamed.FileUtils;
import unnamed.PreferenceStore;
import unnamed.ChoiceCallback;
import unnamed.BaseActivity2;
import unnamed.AppConfig2;
import unnamed.ListPickerDialog;
import android.view.ContextThemeWrapper;
import unnamed.TimeoutTask;
import unnamed.StringUtils2;
import unnamed.ActivityCallback;

public class StudyPlanActivity extends BaseActivity2 {

    public static final int DEFAULT_STATE = 0;

    public RoundIndicator completionBar;
    public TextView completionTitleView;
    public FlexboxLayout calendarContainer;
    public TextView monthNameView;
    public TextView dayNameView;
    public NiceRoundLabel eventDurationView;
    public LinearLayout tasksContainer;
    public View createButton;

    /**
     * The 42 day cells in grid order: the cell at index i shows the grid's starting Sunday plus i
     * days. refreshCalendar and findDayView both rely on this order.
     */
    public ArrayList dayViews = new ArrayList();
    /**
     * Only its year and month are read. changeMonth sets it to the first of a month, but onCreate
     * sets it to the start of today.
     */
    public DateTime displayedMonth = ClassroomHelper.startOfDay(DateTime.now());
    public DateTime selectedDate = ClassroomHelper.startOfDay(DateTime.now());
    /**
     * The cell that currently has focus, or null when selectedDate falls outside the 42 days on
     * screen.
     */
    public QuestionMarkerView selectedDay = null;

    /**
     * Stays null until loadPlan runs. While it is null, cells get no marks and selectDay shows "No
     * events".
     */
    public DayEntryIndex currentPlan = null;
    public AppContextHelper subjectPicker;
    public ListAdapter taskAdapter;

    @Override
    public final String getScreenName() {
        return "study_plan";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_plan);

        setupToolbarWithBack(getString(R.string.study_plan));

        completionBar = (RoundIndicator) findViewById(R.id.completion_bar);
        completionTitleView = (TextView) findViewById(R.id.completion_title_view);
        calendarContainer = (FlexboxLayout) findViewById(R.id.calender_container);
        monthNameView = (TextView) findViewById(R.id.month_name_view);
        dayNameView = (TextView) findViewById(R.id.day_name_view);
        RoundButton previousButton = (RoundButton) findViewById(R.id.previous_button);
        RoundButton nextButton = (RoundButton) findViewById(R.id.next_button);

        ViewGroup.LayoutParams containerParams = calendarContainer.getLayoutParams();

        // Worked example: at density 3 the cap is 180 px. If maxWidth is 1000, then 1000 / 7 =
        // 142, so layoutSize is 142, cellMargin is 6, each cell is 142 - 12 - 2 = 128 px, and the
        // container is 994 px wide.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int totalDesiredPadding = getResources().getDimensionPixelSize(R.dimen.small_padding)*2;
        int totalContainerPadding = calendarContainer.getPaddingLeft() * 2;
        int maxWidth = screenWidth - totalDesiredPadding - totalContainerPadding;
        int layoutSize = (int) (60 * ClassroomHelper.getDensity());
        // The width is capped so that seven cells always fit across the screen, with each cell at
        // most 60 dp.
        layoutSize = Math.min((maxWidth / 7), layoutSize);

        int cellMargin = (int) (2 * ClassroomHelper.getDensity());
        // Subtracting both margins plus two extra pixels keeps seven cells inside the layoutSize *
        // 7 container width, so FlexboxLayout does not wrap a row early.
        int dayLabelLayoutSize = layoutSize - (cellMargin * 2) - 2;
        int daysLabelLayoutHeight = (int) (30 * ClassroomHelper.getDensity());
        String[] daysLabels = new String[]{"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};
        FlexboxLayout.LayoutParams daysLabelLayoutParams = new FlexboxLayout.LayoutParams(dayLabelLayoutSize, daysLabelLayoutHeight);
        daysLabelLayoutParams.setMargins(cellMargin, cellMargin, cellMargin, cellMargin);

        containerParams.width = (layoutSize * 7);
        calendarContainer.setLayoutParams(containerParams);

        for (String dayName : daysLabels) {
            TextView view = new TextView(this);
            view.setText(dayName);
            view.setTextColor(getColor(R.color.main_text_color));
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.main_text_size));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            view.setLayoutParams(params);
            view.setGravity(CENTER);
            view.setTypeface(Typeface.create(view.getTypeface(), Typeface.BOLD));
            view.setLayoutParams(daysLabelLayoutParams);
            // Each label gets its own copy of the params, so changing the height later affects
            // only the day cells.
            calendarContainer.addView(view, new FlexboxLayout.LayoutParams(daysLabelLayoutParams));
        }

        // From here the shared params are square, so the 42 day cells are as tall as they are
        // wide, while the labels keep their 30 dp height.
        daysLabelLayoutParams.height = dayLabelLayoutSize;
        dayViews = new ArrayList();
        int radius = (int) (10 * ClassroomHelper.getDensity());
        float textSize = getResources().getDimension(R.dimen.main_text_size);
        // Six weeks of seven days
        for (int i = 0; i < 42; i++) {
            ContextThemeWrapper ctx = new ContextThemeWrapper(this, R.style.quick_number_view);
            final QuestionMarkerView dayView = new QuestionMarkerView(ctx);
            // The number is the cell's grid position from 1 to 42, not a day of the month.
            // selectDay compares it with the displayed day text to tell which month the cell
            // belongs to.
            dayView.setNumber(i + 1);
            dayView.setAddTextToMark(false);
            dayView.setRadius(radius);
            dayView.setTextSize(COMPLEX_UNIT_PX, textSize);
            dayView.setMarkTextSize(12);
            dayView.setFocusBorderSize((int) (3*ClassroomHelper.getDensity()));
            // All 42 cells are added with the same params instance, so a change to that object
            // would apply to every cell at once.
            calendarContainer.addView(dayView, daysLabelLayoutParams);
            dayViews.add(dayView);
            dayView.setOnClickListener(new ClickListener2(this, (byte) 8));
        }

        previousButton.setOnClickListener(new StudyPlanClickListener(this, (byte) 0));
        nextButton.setOnClickListener(new StudyPlanClickListener(this, (byte) 1));

        eventDurationView = (NiceRoundLabel) findViewById(R.id.event_duration_view);
        tasksContainer = (LinearLayout) findViewById(R.id.tasksContainerView);
        ArrayList items = new ArrayList();
        taskAdapter = new ListAdapter((byte) 0);
        taskAdapter.items = new ArrayList();
        taskAdapter.showExamType = false;
        ((ArrayList) taskAdapter.items).addAll(items);
        createButton = findViewById(R.id.createButton);

        // The grid has to be filled before selectDay, because selectDay reads the day number back
        // from the cell's text.
        displayedMonth = ClassroomHelper.startOfDay(DateTime.now());
        selectedDate = displayedMonth;
        refreshCalendar();
        selectDay(findDayView(selectedDate));

        AppConfig2 config = AppData.loadMainConfig().classroomSubject;

        AppContextHelper helper = new AppContextHelper((byte) 7, false);
        ArrayList savedSubjects = (ArrayList) (helper.subjects = new ArrayList());
        helper.config = config;
        // The subject list stays empty when the preference is missing. Otherwise Gson parses the
        // saved JSON into a raw ArrayList.
        String subjectsJson = PreferenceStore.getInstance().prefs.getString("_classroom_subjects_", "");
        if (subjectsJson.length() > 0) {
            helper.subjects = (List) new Gson().fromJson(subjectsJson, savedSubjects.getClass());
        }
        subjectPicker = helper;

        createButton.setOnClickListener(new StudyPlanClickListener(this, (byte) 2));

        List subjects = (List) subjectPicker.subjects;
        // A saved plan is loaded straight away. Without one, the subject picker opens at once so
        // the user can create a plan.
        DayEntryIndex plan = AppContextHelper.loadSavedPlan();
        if (plan != null) {
            loadPlan(plan);
        } else {
            showSubjectPicker(subjects);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.study_plan_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.newMenu) {
            // With a plan loaded, its own material codes are preselected in the picker. Otherwise
            // the saved subject list is used.
            if (currentPlan == null) {
                showSubjectPicker((List) subjectPicker.subjects);
            } else {
                showSubjectPicker(currentPlan.materialCodes);
            }
        } else if (id == R.id.printMenu) {
            // Printing needs a plan, so with none loaded the menu falls back to the subject
            // picker.
            if (currentPlan == null) {
                showSubjectPicker((List) subjectPicker.subjects);
            } else {
                // bodyContent is reused twice: first for each row's task list, then for the whole
                // page.
                String bodyContent = "";
                ArrayList entries = currentPlan.entries;
                int size = entries.size();
                String tableBody = "" +
                        "<tr> <th>S/N</th> " +
                        "<th>Date</th> <th>Events</th> " +
                        "<th>Estimated Study Time</th> " +
                        "<th>Status</th> </tr>";
                for (int i = 0; i < size; i++) {
                    DayEntry entry = (DayEntry) entries.get(i);
                    String tableData = "<td>" + (i + 1) + "</td>";
                    // The timestamp is read as seconds after local midnight on 1970-01-01 and is
                    // cast to int before it is added.
                    DateTime date = new DateTime(1970, 1, 1, 0, 0, 0).plusSeconds((int) entry.timestamp);
                    tableData = StringFormatter.builderOf(tableData, "<td>").append(date.toString("EEEE dd, MMMM yyyy")).append("</td>").toString();
                    // Cleared for every entry so that one row's task list does not carry over into
                    // the next.
                    bodyContent = "";
                    for (Object activity : entry.tasks) {
                        ActivityItem activityItem = (ActivityItem) activity;
                        // Each task becomes one list item: "subject: label", then a line break,
                        // then the topic.
                        bodyContent = StringFormatter.appendAndBuild(StringFormatter.builderOf(bodyContent, "<li>").append(activityItem.subject).append(": ").append(activityItem.label).append("<br>"), activityItem.topic, "</li>");
                    }
                    tableData = StringUtils2.concatFour(tableData, "<td><ul>", bodyContent, "</ul></td>");
                    // The study time is multiplied by 60 before formatting, the same way selectDay
                    // shows it.
                    tableData = StringFormatter.builderOf(tableData, "<td>").append(ClassroomHelper.formatDuration(entry.getStudyTime() * 60)).append("</td>").toString();
                    // Completed is checked first, so a completed entry never shows as Overdue.
                    // Only entries that are neither show as Pending.
                    tableData = StringUtils2.concatFour(tableData, "<td>", entry.isCompleted() ? "Completed" : entry.isOverdue() ? "Overdue" : "Pending", "</td>");
                    tableBody = StringUtils2.concatFour(tableBody, "<tr>", tableData, "</tr>");
                }

                // The page puts a header with the app name, version, product key and user name
                // above the table.
                bodyContent = StringFormatter.concatFive("<div>",
                        StringFormatter.concatThree("<div><span><b>App Name:</b> </span> <span>", AppConfig.productName + " " + AppConfig.productVersion, "</span> </div>")
                                .concat("<div><span><b>App Product Key:</b> </span> <span>" + AppConfig.productKey + "</span> </div>")
                                .concat("<div><span><b>Username:</b> </span> <span>" + UserTable.getInstance().name + "</span> </div><br/>"),
                        "<div class=\"table-container\"><table>", tableBody, "</table></div></div>");

                String css = ComparatorUtils.loadStyle("");
                bodyContent = ComparatorUtils.wrapHtml(bodyContent, css);
                ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.custom_browser, null, false);
                WebView browser = (WebView) viewGroup.findViewById(R.id.webview);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Study Plan");
                builder.setView(viewGroup);
                builder.setNegativeButton("Close", null);
                builder.setPositiveButton("Save", null);
                builder.setCancelable(false);
                final AlertDialog dialogHandle = builder.create();
                dialogHandle.setOnShowListener(new PrintDialogShowListener(dialogHandle, browser));
                dialogHandle.show();
                // The page is loaded after show(). Using the asset base URL lets relative links in
                // the page resolve to files in the app's assets.
                browser.loadDataWithBaseURL("file:///android_asset/", bodyContent, "text/html", "utf-8", null);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadPlan(DayEntryIndex plan) {
        // currentPlan is set at once, before the task handed to TaskRunner has finished.
        currentPlan = plan;
        AppConfig2 config = AppData.loadMainConfig().classroomSubject;
        ActivityCallback callback = new ActivityCallback(this, (byte) 27);
        TaskRunner.run(
                new TimeoutTask(plan, config, (byte) 20),
                new CallbackWrapper(callback, (byte) 0));
    }

    public final QuestionMarkerView findDayView(DateTime day) {
        int year = displayedMonth.getYear();
        int month = displayedMonth.getMonthOfYear();
        DateTime monthStart = new DateTime(year, month, 1, 0, 0);
        // Grid starts on the Sunday on or before the first of the month
        DateTime monthDate = monthStart.plusDays(-(monthStart.getDayOfWeek() % 7));
        QuestionMarkerView answer = null;
        // The walk uses the same Sunday-aligned start as refreshCalendar. It returns null when the
        // date lies outside the 42 days shown.
        for (int i = 0; i < 42; i++) {
            QuestionMarkerView dayView = (QuestionMarkerView) dayViews.get(i);
            if (monthDate.isEqual(day)) {
                answer = dayView;
                break;
            }
            monthDate = monthDate.plusDays(1);
        }
        return answer;
    }

    public final void changeMonth(int offset) {
        int year = displayedMonth.getYear();
        int month = displayedMonth.getMonthOfYear() + offset;
        // The wrap resets month to exactly 12 or 1, so it lands in the right month only for a
        // one-month step in either direction.
        if (month < 1) {
            year--;
            month = 12;
        } else if (month > 12) {
            year++;
            month = 1;
        }
        // Only the year and month matter here; the day is pinned to the first.
        displayedMonth = new DateTime(year, month, 1, 0, 0);
        refreshCalendar();
        // The same date is selected again if it is still on screen. If not, the focus is cleared
        // but selectedDate is kept, so moving back highlights it again.
        selectDay(findDayView(selectedDate));
    }

    public final void selectDay(QuestionMarkerView view) {
        // The old cell's focus is cleared first, so at most one cell is ever focused.
        if (selectedDay != null) {
            selectedDay.setIsFocused(false);
            selectedDay.invalidate();
        }
        // A null cell only clears the selection. The day name and task list are left as they were.
        if (view == null) {
            selectedDay = view;
            return;
        }
        view.setIsFocused(true);
        view.invalidate();
        selectedDay = view;
        int day = view.getNumber();
        // Example: for a month starting on a Wednesday, the grid goes back 3 days. Cell 1 shows
        // the 29th, and 29 > 1 means the previous month. Cell 36 shows the 2nd, and 36 - 2 = 34 >=
        // 28 means the next month. A cell of the current month differs by at most 6.
        int dispDay = FileUtils.parseNumber(view.getText());
        int year = displayedMonth.getYear();
        int month = displayedMonth.getMonthOfYear();
        // Leading cells belong to the previous month, trailing cells to the next
        if (dispDay > day) {
            month--;
        } else if (day - dispDay >= 28) {
            month++;
        }
        if (month < 1) {
            year--;
            month = 12;
        } else if (month > 12) {
            year++;
            month = 1;
        }
        // The date is built from the shown day number and the corrected month, which makes it the
        // date that was clicked.
        DateTime clickedDate = new DateTime(year, month, dispDay, 0, 0);
        dayNameView.setText(clickedDate.toString("EEEE dd"));
        year = clickedDate.getYear();
        month = clickedDate.getMonthOfYear();
        day = clickedDate.getDayOfMonth();
        selectedDate = clickedDate;

        // With no plan, the method returns before the task container is rebuilt, so any earlier
        // rows stay on screen.
        if (currentPlan == null) {
            eventDurationView.setText("No events");
            return;
        } else if (!currentPlan.hasEntry(year, month, day)) {
            eventDurationView.setText("No events");
            ArrayList items = (ArrayList) taskAdapter.items;
            items.clear();
            items.addAll(new ArrayList());
            taskAdapter.notifyDataSetChanged();
        } else {
            DayEntry entry = currentPlan.getEntry(year, month, day);
            String timeText = "Estimated Study Time: " + ClassroomHelper.formatDuration(entry.getStudyTime() * 60);
            eventDurationView.setText(timeText);
            DateTime currentDate = ClassroomHelper.startOfDay(DateTime.now());
            // Exam-type details are shown only for today and later days.
            boolean isAfterOrEqual = clickedDate.isAfter(currentDate) || clickedDate.isEqual(currentDate);
            taskAdapter.showExamType = isAfterOrEqual;
            ArrayList items = (ArrayList) taskAdapter.items;
            items.clear();
            items.addAll(entry.tasks);
            taskAdapter.notifyDataSetChanged();
        }
        // The rows are inflated into a plain LinearLayout, one per adapter item, and bound through
        // the adapter's study-plan binder. Nothing recycles them.
        tasksContainer.removeAllViews();
        for (int i = 0; i < ((ArrayList) taskAdapter.items).size(); i++) {
            ViewGroup group = (ViewGroup) LayoutInflater.from(tasksContainer.getContext())
                    .inflate(R.layout.lecture_study_plan_adapter, tasksContainer, false);
            QuizViewHolder holder = new QuizViewHolder(taskAdapter, group);
            taskAdapter.bindStudyPlanItem(holder, i);
            View itemView = holder.itemView;
            tasksContainer.addView(itemView, itemView.getLayoutParams());
        }
    }

    public final void showSubjectPicker(List subjects) {
        AppContextHelper ctx = subjectPicker;
        ChoiceCallback callback = new ChoiceCallback(this, (byte) 16);
        final ListPickerDialog dialog = new ListPickerDialog(this, "Select Subject", ((AppConfig2) ctx.config).getSubjects(), new DbRecord(ctx, this, callback, (byte) 7));
        // These subjects are preselected when the dialog opens.
        dialog.selectedItems = subjects;
        dialog.key = "Subject";
        // The dialog is configured through its fields before show(), so it opens with these
        // settings.
        dialog.mode = 1;
        dialog.multiSelect = true;
        dialog.show();
    }

    public final void refreshCalendar() {
        int year = displayedMonth.getYear();
        int month = displayedMonth.getMonthOfYear();
        DateTime monthStart = new DateTime(year, month, 1, 0, 0);
        // Joda numbers Monday as 1 and Sunday as 7, so % 7 turns Sunday into 0. A month starting
        // on a Wednesday (3) therefore begins the grid 3 days earlier.
        DateTime monthDate = monthStart.plusDays(-(monthStart.getDayOfWeek() % 7));
        DateTime currentDate = ClassroomHelper.startOfDay(DateTime.now());
        getColor(R.color.colorGrayTheme);
        for (int i = 0; i < 42; i++) {
            final QuestionMarkerView dayView = (QuestionMarkerView) dayViews.get(i);
            dayView.setText(monthDate.getDayOfMonth() + "");
            // Only the cell for today is flagged.
            dayView.setAttempted(currentDate.isEqual(monthDate.toInstant()));
            // INVISIBLE keeps the space of days from other months, so each weekday stays in its
            // column.
            if (monthDate.getMonthOfYear() != month) {
                dayView.setVisibility(View.INVISIBLE);
            } else {

                dayView.setVisibility(View.VISIBLE);

            }
            // A past day with an entry, or any completed entry, gets a mark scored 1 if completed
            // and 0 if not. An entry for today or later that is not yet completed gets no mark,
            // and neither does a day without an entry.
            if (currentPlan != null && currentPlan.hasEntry(monthDate.getYear(), monthDate.getMonthOfYear(), monthDate.getDayOfMonth())) {
                DayEntry entry = currentPlan.getEntry(monthDate.getYear(), monthDate.getMonthOfYear(), monthDate.getDayOfMonth());
                boolean checked = entry.isCompleted();
                if (!monthDate.isBefore(currentDate) && !checked) {
                    dayView.setAddMark(false);
                } else {
                    dayView.setAddMark(true);
                    dayView.setScore(checked ? 1.0f : 0);
                }
            } else {
                dayView.setAddMark(false);
            }
            // The date moves ahead after the cell is updated, so the cell at index i always shows
            // grid start plus i days.
            monthDate = monthDate.plusDays(1);
            dayView.invalidate();
        }
        // Only the header shows the month name; the cells show day numbers only.
        monthNameView.setText(displayedMonth.toString("MMMM yyyy"));
    }
}
