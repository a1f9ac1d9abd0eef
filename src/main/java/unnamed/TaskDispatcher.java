/*
 * Sends the result of finished background work to one of sixteen numbered handlers, or a default,
 * chosen by the opCode byte fixed at construction. Each handler casts target, payload and the
 * incoming result to the types it expects, so a dispatcher built with a code that does not match
 * its objects fails with a ClassCastException when onResult runs. The handlers draw analysis
 * charts and a statistics page, build a class progress dialog, open picked content from intents,
 * keep test attempt records in a two-slot Boolean flag array, assemble an HTML class report,
 * refresh counts and lists, store tutor chat rows and send speech input. Several handlers start
 * further work by building new callbacks with their own codes and handing them to TaskRunner or
 * ScoreTable.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gallatec.qualera.AnalysisActivity;
import com.gallatec.qualera.ClassroomSubjectActivity;
import com.qualera.db.LectureTestTable;
import com.qualera.db.ResultTable;
import com.qualera.db.ScoreTable;
import com.qualera.db.TutorChatTable;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Result callback that runs one of several handlers, chosen by {@code opCode},
 * against the captured {@code target} and {@code payload}.
 */
public final class TaskDispatcher implements ResultCallback2 {
    /**
     * Selects the branch in onResult. Codes 0 to 15 each have a case, and any other value falls
     * through to the speech input default.
     */
    public final byte opCode;
    /**
     * Their types depend on opCode because each branch casts them to its own types. Code 7 treats
     * target as another TaskDispatcher.
     */
    public final Object target, payload;

    /** Runs task off the main thread and hands its value to callback on the main thread. */
    public static java.util.concurrent.Future<?> run(java.util.function.Supplier task, java.util.function.Consumer callback) {
        // Only forwards to TaskRunner.run and returns its Future, which the caller can keep to
        // wait on or cancel the work.
        return TaskRunner.run(task, callback);
    }

    /**
     * Stores the three values as given. Nothing checks that the code fits the object types, so a
     * mismatch only shows up as a cast failure inside onResult.
     */
    public TaskDispatcher(Object target, Object payload, byte opCode) {
        this.opCode = opCode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The type of object depends on the branch, the same as target and payload. It is the value
     * produced by whatever work this callback was attached to.
     */
    @Override
    public final void onResult(Object object) {
        byte opCode = this.opCode;
        Object payload = this.payload;
        Object target = this.target;
        switch (opCode) {
            // Shows the analysis results. It dismisses the loading dialog, switches between the
            // empty and content views, redraws both trend charts and loads a statistics page into
            // the web view.
            case 0: {
                AnalysisActivity activity = (AnalysisActivity) target;
                AlertDialog dialog = (AlertDialog) payload;
                List results = (List) object;
                int displayMode = AnalysisActivity.displayMode;
                // The dialog is dismissed before the empty check, so it closes even when there is
                // nothing to show.
                dialog.dismiss();
                // With an empty result list, only the empty view stays visible and the charts are
                // not touched.
                activity.emptyView.setVisibility(results.size() == 0 ? View.VISIBLE : View.GONE);
                activity.contentView.setVisibility(results.size() != 0 ? View.VISIBLE : View.GONE);
                if (results.size() == 0) {
                    return;
                }
                // Keeps the list on the activity. From here on the branch reads activity.results
                // rather than the local list.
                activity.results = results;
                String[] options = activity.options;
                // The spinner position indexes options, so the chosen label feeds the titles, axis
                // labels and table rows. Only the entry equal to "Score" switches the mapping and
                // formatting below.
                String selectedItem = options[activity.spinner.getSelectedItemPosition()];
                ChartRenderer practiceChart = activity.practiceChartHolder.graphState;
                boolean useDarkTheme = FileUtils.isDarkTheme();
                practiceChart.applyTheme(useDarkTheme);
                activity.practiceTitle.setText("Practice " + selectedItem + " Trend");
                ArrayList practiceLayers = (ArrayList) practiceChart.layers;
                // The old layers are cleared so that a repeated call replaces the series instead
                // of adding more on top.
                practiceLayers.clear();
                ChartRenderer subjectChart = activity.subjectChartHolder.graphState;
                subjectChart.applyTheme(FileUtils.isDarkTheme());
                activity.subjectTitle.setText("Subject " + selectedItem + " Trend");
                ArrayList subjectLayers = (ArrayList) subjectChart.layers;
                subjectLayers.clear();
                // Sizes scale with screen density. At density 3.0, lines are 6 px wide and points
                // have a 9 px radius, and the inner radius set below is half of that, 4.5 px.
                float lineWidth = activity.getResources().getDisplayMetrics().density * 2.0F;
                float pointRadius = activity.getResources().getDisplayMetrics().density * 3.0F;
                boolean isScore = selectedItem.equals("Score");
                if (!activity.results.isEmpty()) {
                    // ScoreMapper2 maps each result to one Double, and isScore picks which metric
                    // it reads. The list keeps the order of activity.results until it is sorted in
                    // place further down.
                    List values = (List) activity.results.stream().map(new ScoreMapper2(isScore)).collect(Collectors.toList());
                    ChartDataSet practiceSeries = new ChartDataSet((byte) 1);
                    practiceSeries.fillColor = ChartUtils.colorAt(0);
                    practiceSeries.color = ChartUtils.colorAt(0);
                    practiceSeries.pointColor = ChartUtils.colorAt(0);
                    practiceSeries.pointShape = 2;
                    practiceSeries.fillAlpha = 30;
                    practiceSeries.lineWidth = lineWidth;
                    practiceSeries.pointRadius = pointRadius;
                    float innerRadius = practiceSeries.pointInnerRadius = pointRadius / 2.0F;
                    // Points are numbered from 1, so the fifth result is plotted at x = 5. This
                    // matches the axis that starts at 0.5.
                    for (int index = 0; index < values.size(); index++) {
                        practiceSeries.addPoint(index + 1, ((Double) values.get(index)).floatValue());
                    }
                    practiceLayers.add(practiceSeries);
                    // The x range runs from 0.5 to 10% past the last point. For example, 20
                    // results give 22, and the axis ends at the next whole number past it.
                    AxisScale xTicks1 = AxisScale.forRange(0.5F, values.size() * 1.1F, 10, false);
                    xTicks1.label = "Practice Number";
                    xTicks1.min = 0.5F;
                    xTicks1.max = (float) Math.ceil(xTicks1.max);
                    ((ChartAxis) practiceChart.xAxis).applyRange(xTicks1);
                    // The y axis starts at zero and its top is 10% above the largest value. A
                    // maximum of 80 asks for a range up to 88 with five steps.
                    AxisScale yTicks1 = AxisScale.forRange(0.0F, (float) ((Double) Collections.max(values) * 1.1), 5, false);
                    yTicks1.label = selectedItem;
                    ((ChartAxis) practiceChart.yAxis).applyRange(yTicks1);
                    // Each entry maps a subject name to a list of entries whose keys are Integer x
                    // positions and whose values are Double y values, as the casts in the loop
                    // require.
                    HashMap groupedResults = ImageEncoder.collectSubjectScores(activity.results, isScore);
                    // maxCount starts at the overall result count and only grows, so the subject
                    // chart's x axis is never narrower than the practice chart's.
                    int maxCount = activity.results.size();
                    double maxValue = 0.0;
                    int colorIndex = 0;
                    for (Map.Entry entry : (Set<Map.Entry>) groupedResults.entrySet()) {
                        String name = (String) entry.getKey();
                        List points = (List) entry.getValue();
                        // colorIndex moves up once per subject. Each subject gets the next palette
                        // slot, and colorMap records that color under the subject name.
                        activity.colorMap.put(name, ChartUtils.colorAt(colorIndex));
                        ChartDataSet series = new ChartDataSet((byte) 1);
                        series.color = ChartUtils.colorAt(colorIndex);
                        series.pointColor = ChartUtils.colorAt(colorIndex);
                        for (Map.Entry point : (List<Map.Entry>) points) {
                            series.addPoint(((Integer) point.getKey()).intValue(), ((Double) point.getValue()).floatValue());
                            // maxValue starts at 0 and tracks the highest y across all subjects.
                            // It sets the top of the subject y axis.
                            maxValue = Math.max(maxValue, ((Double) point.getValue()).doubleValue());
                        }
                        maxCount = Math.max(maxCount, points.size());
                        series.fillColor = ChartUtils.colorAt(colorIndex);
                        series.pointShape = 2;
                        series.fillAlpha = 20;
                        series.label = name;
                        series.lineWidth = lineWidth;
                        series.pointRadius = pointRadius;
                        // innerRadius was taken from the practice series, so subject points share
                        // the same half radius.
                        series.pointInnerRadius = innerRadius;
                        subjectLayers.add(series);
                        colorIndex++;
                    }
                    AxisScale xTicks2 = AxisScale.forRange(0.5F, maxCount * 1.1F, 10, false);
                    xTicks2.label = "Practice Number";
                    xTicks2.min = 0.5F;
                    xTicks2.max = (float) Math.ceil(xTicks2.max);
                    ((ChartAxis) subjectChart.xAxis).applyRange(xTicks2);
                    AxisScale yTicks2 = AxisScale.forRange(0.0F, (float) (maxValue * 1.1), 5, false);
                    yTicks2.label = selectedItem;
                    ((ChartAxis) subjectChart.yAxis).applyRange(yTicks2);
                    // Adds up the time spent across all results into an int. ClassroomHelper
                    // formats the total for the table.
                    int totalTimeSpent = 0;
                    for (ResultTable table : (List<ResultTable>) activity.results) {
                        totalTimeSpent += table.totalTimeSpent;
                    }
                    String metricName = options[activity.spinner.getSelectedItemPosition()];
                    // scoreFlag is 1 when the metric is Score. notScore flips it to 0 for
                    // NumberHelper.formatScore, while buildSubjectHtml gets it as a boolean.
                    int scoreFlag = metricName.equals("Score") ? 1 : 0;
                    // The timeline uses the first and last entries in list order as its start and
                    // end dates, so it shows the true span only when activity.results is ordered
                    // by date.
                    long firstDate = ((ResultTable) activity.results.get(0)).entryDate;
                    List allResults = activity.results;
                    long lastDate = ((ResultTable) allResults.get(allResults.size() - 1)).entryDate;
                    // The sort comes after the practice series was built, so the chart keeps
                    // result order while ScoreStatistics receives the values in ascending order.
                    Collections.sort(values);
                    int notScore = scoreFlag ^ 1;
                    ScoreStatistics stats = new ScoreStatistics(values);
                    List columns = Arrays.asList(new String[]{"Name", "Value"});
                    ArrayList labels = new ArrayList<>();
                    ArrayList cells = new ArrayList<>();
                    labels.add("Count");
                    cells.add(String.valueOf(stats.count));
                    labels.add("Highest ".concat(metricName));
                    cells.add(NumberHelper.formatScore(notScore, stats.highest).toString());
                    labels.add("Lowest ".concat(metricName));
                    cells.add(NumberHelper.formatScore(notScore, stats.lowest).toString());
                    labels.add("Mean ".concat(metricName));
                    cells.add(NumberHelper.formatScore(notScore, stats.mean).toString());
                    labels.add("Median ".concat(metricName));
                    cells.add(NumberHelper.formatScore(notScore, stats.median).toString());
                    labels.add("Mode ".concat(metricName));
                    cells.add(NumberHelper.formatScore(notScore, stats.mode()).toString());
                    labels.add("Total Time Spent");
                    cells.add(ClassroomHelper.formatDuration(totalTimeSpent));
                    labels.add("Timeline");
                    cells.add(ClassroomHelper.formatDate((int) firstDate, "MMMM dd, yyyy") + " to "
                            + ClassroomHelper.formatDate((int) lastDate, "MMMM dd, yyyy"));
                    // The keys match the column names so that buildTable can find each column's
                    // list. labels and cells stay the same length because they are added in pairs.
                    HashMap tableData = new HashMap<>();
                    tableData.put("Name", labels);
                    tableData.put("Value", cells);
                    String html = ComparatorUtils.wrapPage("<h3>Practice " + metricName + "</h3><div>"
                            + ComparatorUtils.buildTable(columns, tableData, false)
                            + "</div><h3>Subject " + metricName + " Analysis</h3>"
                            + ImageEncoder.buildSubjectHtml(activity.results, metricName, scoreFlag != 0)
                            + "<br/>", ComparatorUtils.pageHeader(""));
                    // With the asset base URL, relative references in the page resolve to files
                    // bundled under the app's assets.
                    activity.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                }
                // Both chart bitmaps are rebuilt after their layers and axes change so that the
                // views draw the new data.
                activity.practiceChartHolder.rebuildBitmap();
                activity.subjectChartHolder.rebuildBitmap();
                return;
            }
            case 1: {
                // Records exam scores for the attempt, then continues with a DeferredAction that
                // carries the controller, the attempt state and the result passed in.
                ScoreFetcher controller = (ScoreFetcher) target;
                AttemptState attemptState = (AttemptState) payload;
                ResultTable result = (ResultTable) object;
                ScoreTable.recordExamScores(attemptState, new DeferredAction(controller, attemptState, result, (byte) 0));
                return;
            }
            case 2: {
                SubjectCallback task = (SubjectCallback) target;
                ReportViewBuilder report = (ReportViewBuilder) payload;
                ClassStats classStats = (ClassStats) object;
                ClassroomSubjectActivity activity = task.activity;
                // The report builder keeps the stats, scroll view, container and inflater. It is
                // then handed to the share action created below.
                report.stats = classStats;
                report.scrollView = new ScrollView(activity);
                LinearLayout layout = new LinearLayout(activity);
                report.container = layout;
                ((ScrollView) report.scrollView).addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The stat rows stack top to bottom.
                layout.setOrientation(LinearLayout.VERTICAL);
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The density is multiplied by 8 and the product is then truncated to an int. For
                // example, a density of 2.75 gives 22 px.
                int spacing = (int) (Clock.getDensity() * 8);
                layout.setPadding(spacing, spacing, spacing, spacing);
                // One params object is reused for every row, so all rows share these margins.
                params.setMargins(spacing, spacing, spacing, spacing);
                LayoutInflater inflater = LayoutInflater.from(activity);
                report.inflater = inflater;
                // Completion level is a whole percentage, so dividing by 100 gives the 0 to 1
                // fraction the row expects. For example, 75 becomes 0.75.
                layout.addView(ReportViewBuilder.createStatRow(inflater, "Completion Level",
                        StringUtils2.appendIntAndString(new StringBuilder(), classStats.completionLevel, "%"),
                        "Average completion level of all class materials.", classStats.completionLevel / 100.0F,
                        StringUtils2.appendIntAndString(new StringBuilder(), classStats.completionLevel, "%")), params);

                // The ratios use float division. For example, 3 of 8 files gives 0.375 and shows
                // as 37%, because the product 37.5 is truncated to an int.
                float fileRatio = classStats.completedFiles * 1.0F / classStats.totalFiles;
                String filePercent = StringUtils2.appendIntAndString(new StringBuilder(), (int) (fileRatio * 100.0F), "%");
                String fileCount = classStats.completedFiles + "/" + classStats.totalFiles;
                layout.addView(ReportViewBuilder.createStatRow(inflater, "Completed Files", fileCount,
                        "Total number of files marked completed.", fileRatio, filePercent), params);

                float testRatio = classStats.completedTests * 1.0F / classStats.totalTests;
                String testPercent = StringUtils2.appendIntAndString(new StringBuilder(), (int) (testRatio * 100.0F), "%");
                String testCount = classStats.completedTests + "/" + classStats.totalTests;
                layout.addView(ReportViewBuilder.createStatRow(inflater, "Completed Tests", testCount,
                        "Total number of tests marked completed.", testRatio, testPercent), params);

                // Score rows divide the summed score by the question count. A first attempt total
                // of 45 over 60 questions shows 45/60 and 75%.
                float firstRatio = classStats.firstAttemptScore * 1.0F / classStats.questionCount;
                String firstPercent = StringUtils2.appendIntAndString(new StringBuilder(), (int) (firstRatio * 100.0F), "%");
                String firstCount = classStats.firstAttemptScore + "/" + classStats.questionCount;
                layout.addView(ReportViewBuilder.createStatRow(inflater, "First Attempt Score", firstCount,
                        "Sum of all first attempt scores. Unattempted test is taken as 0.", firstRatio, firstPercent), params);

                float bestRatio = classStats.bestAttemptScore * 1.0F / classStats.questionCount;
                String bestPercent = StringUtils2.appendIntAndString(new StringBuilder(), (int) (bestRatio * 100.0F), "%");
                String bestCount = classStats.bestAttemptScore + "/" + classStats.questionCount;
                layout.addView(ReportViewBuilder.createStatRow(inflater, "Best Attempt Score", bestCount,
                        "Sum of all best attempt scores. Unattempted test is taken as 0.", bestRatio, bestPercent), params);

                int totalPages = classStats.totalPages;
                // The page view row appears only when there is more than one page, so a class with
                // zero or one page skips it.
                if (totalPages > 1) {
                    float pageRatio = classStats.pageViews * 1.0F / totalPages;
                    String pagePercent = StringUtils2.appendIntAndString(new StringBuilder(), (int) (pageRatio * 100.0F), "%");
                    String pageCount = classStats.pageViews + "/" + classStats.totalPages;
                    layout.addView(ReportViewBuilder.createStatRow(inflater, "Page View Count", pageCount,
                            "Total number of document/pdf/flashcard pages viewed.", pageRatio, pagePercent), params);
                }
                double mediaDuration = classStats.mediaDuration;
                // Watch time needs a media duration above 1.0. The ratio is capped at 1, so 150
                // watched over a duration of 120 shows 100%.
                if (!(mediaDuration <= 1.0)) {
                    float watchRatio = Math.min(1.0F, (float) (classStats.watchTime * 1.0F / mediaDuration));
                    String watchPercent = StringUtils2.appendIntAndString(new StringBuilder(), (int) (100.0F * watchRatio), "%");
                    String watchTime = Clock.formatDuration(classStats.watchTime);
                    layout.addView(ReportViewBuilder.createStatRow(inflater, "Watch Time", watchTime,
                            "Total time spent watching video or audio materials.", watchRatio, watchPercent), params);
                }
                // This row passes 100.0 as its progress value, while the other rows pass ratios.
                layout.addView(ReportViewBuilder.createStatRow(inflater, "Time Spent", Clock.formatDuration(classStats.timeSpent),
                        "Total elapsed time while this class is opened. This time includes inactive period.",
                        100.0F, Clock.formatDurationText(classStats.timeSpent)), params);
                int timeSpent = classStats.timeSpent;
                // A zero or negative total time gives a ratio of 0 without dividing. For example,
                // 300 active out of 1200 total gives 0.25.
                float activeRatio = timeSpent <= 0 ? 0.0F : classStats.activeTimeSpent * 1.0F / timeSpent;
                layout.addView(ReportViewBuilder.createStatRow(inflater, "Active Time Spent", Clock.formatDuration(classStats.activeTimeSpent),
                        "Time spent actively interacting with class materials.", activeRatio,
                        Clock.formatDurationText(classStats.activeTimeSpent)), params);

                String title = AlignUtils.concatTitle(new StringBuilder(), (String) report.title, " Progress Report");
                View reportView = (ScrollView) report.scrollView;
                // The share action holds the builder, activity and title, and its own dispatch
                // uses code 7. It is wrapped in the Share button's listener with code 3.
                ReportShareAction shareAction = new ReportShareAction(report, activity, title, (byte) 7);
                AlertDialog.Builder builder = new AlertDialog.Builder(reportView.getContext());
                builder.setTitle(title);
                builder.setView(reportView);
                // Each button is added only when its label passes ListShuffler.isBlank. Close has
                // a null listener, so pressing it just dismisses the dialog.
                if (!ListShuffler.isBlank("Close")) {
                    builder.setNegativeButton("Close", null);
                }
                if (!ListShuffler.isBlank("Share")) {
                    builder.setPositiveButton("Share", new ShareClickListener(shareAction, (byte) 3));
                }
                Dialog reportDialog = builder.create();
                reportDialog.show();
                Window window = reportDialog.getWindow();
                if (window != null) {
                    // Stretch the report dialog to fill the screen.
                    WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
                    // The current attributes are copied first so that their other settings stay
                    // the same and only the width and height change.
                    windowParams.copyFrom(window.getAttributes());
                    windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    window.setAttributes(windowParams);
                }
                return;
            }
            case 3: {
                // Handles a picked image. It shows a loading dialog, then passes the intent's URI
                // to an ImagePickTask in the background and sends that task's result to a
                // ResultDispatcher with code 5.
                BaseTextHelper helper = (BaseTextHelper) target;
                DefaultEntry defaultEntry = (DefaultEntry) payload;
                Intent intent = (Intent) object;
                ((AlertDialog[]) defaultEntry.primary)[0] = AppUtils.createLoadingDialog((Context) defaultEntry.secondary);
                Uri data = intent.getData();
                TaskRunner.runAsync(new ImagePickTask(helper, data, defaultEntry, (byte) 1), new ResultDispatcher(defaultEntry, (byte) 5));
                return;
            }
            case 4: {
                BaseTextHelper helper = (BaseTextHelper) target;
                StreamCallback callback = (StreamCallback) payload;
                Intent intent = (Intent) object;
                // Opens an input stream on the intent's URI through the activity's content
                // resolver. A FileNotFoundException still reaches the callback, as null.
                try {
                    Uri data = intent.getData();
                    callback.onStreamReady(((BaseActivity2) helper.activity).getContentResolver().openInputStream(data));
                } catch (FileNotFoundException e) {
                    callback.onStreamReady(null);
                }
                return;
            }
            case 5: {
                ClassroomViewModel viewModel = (ClassroomViewModel) target;
                Runnable runnable = (Runnable) payload;
                // Stores the loaded map and rebuilds the topics before the follow-up runnable
                // runs, so the runnable runs after the rebuild.
                viewModel.tables = (Map) object;
                viewModel.rebuildTopics();
                runnable.run();
                return;
            }
            case 6: {
                // Updates the test record for a finished attempt. Slot 0 of the flag array is set
                // to whether this was the first attempt, and slot 1 is set to true when the
                // attempt becomes the new best.
                AttemptState attemptState = (AttemptState) target;
                Boolean[] flags = (Boolean[]) payload;
                LectureTestTable test = (LectureTestTable) object;
                Gson gson = new Gson();
                LinkedHashMap resultMap = attemptState.toMap();
                int timeSpent = attemptState.answerTime;
                String resultJson = gson.toJson(resultMap);
                // An attempt count of 0 marks a first attempt. It is recorded in flags[0] before
                // the count is raised.
                boolean isFirstAttempt = test.attemptCount == 0;
                flags[0] = isFirstAttempt;
                test.attemptCount++;
                // Only a first attempt writes the first-attempt fields, so later attempts leave
                // them as they are.
                if (isFirstAttempt) {
                    test.firstResult = resultJson;
                    test.firstDate = Clock.now();
                    test.firstScore = (int) attemptState.scaledTotalMark;
                    test.firstTimeSpent = timeSpent;
                }
                int score;
                // A new best is stored on a first attempt, on a higher score, or on an equal score
                // with less time. With a best of 80 in 300 s, a new 80 in 250 s replaces it and 80
                // in 320 s does not. When flags[0] is true, score is never assigned.
                if (flags[0] || (score = (int) attemptState.scaledTotalMark) > test.bestScore
                        || score >= test.bestScore && timeSpent < test.bestTimeSpent) {
                    test.bestResult = resultJson;
                    test.bestDate = Clock.now();
                    test.bestScore = (int) attemptState.scaledTotalMark;
                    test.bestTimeSpent = timeSpent;
                    test.bestAttemptNumber = test.attemptCount;
                    // flags[1] is written only here. When the attempt is not a new best, it keeps
                    // whatever value the caller put in the array.
                    flags[1] = Boolean.TRUE;
                }
                // lastDate changes on every attempt. All changes stay on the test object, and this
                // branch does not save them.
                test.lastDate = Clock.now();
                return;
            }
            case 7: {
                // Hands payload's flag array, not the incoming test, to the next dispatcher's
                // onResult, so that dispatcher receives the flags as its result object.
                TaskDispatcher next = (TaskDispatcher) target;
                Boolean[] flags = (Boolean[]) payload;
                LectureTestTable test = (LectureTestTable) object;
                next.onResult(flags);
                return;
            }
            case 8: {
                PreferencesHolder holder = (PreferencesHolder) target;
                ActivityCallback callback = (ActivityCallback) payload;
                List materialResults = (List) object;
                // topics and materialResults are walked in step by index, so they must share the
                // same order and topics must be at least as long.
                ArrayList topics = (ArrayList) holder.topics;
                StringBuilder report = new StringBuilder("<div><h3>Product Name: ")
                        .append(AppConfig.productName + " " + AppConfig.productVersion)
                        .append("</h3><h3>Subject: ").append((String) holder.subject)
                        .append("</h3></div><div><h3>Report On Class Materials</h3></div>");
                StringBuilder materialRows = new StringBuilder("<tr><th>S/N</th><th>Topic</th><th>Type</th><th>Completion</th> <th>View Count</th> <th>View Time</th> <th>Comment</th> </tr>");
                Iterator iterator = materialResults.iterator();
                int index = 0;
                int materialNumber = 0;
                // The first pass lists only materials that are not tests. materialNumber numbers
                // them from 1, while index tracks the position in topics.
                while (iterator.hasNext()) {
                    MaterialResult result = (MaterialResult) iterator.next();
                    TopicItem topic = (TopicItem) topics.get(index);
                    index++;
                    if (topic.isTest()) {
                        continue;
                    }
                    materialNumber++;
                    StringBuilder row = StringUtils2.newBuilderIntStrings(materialNumber, "<td>", "</td><td>");
                    row.append(result.breadcrumb);
                    row.append("</td><td>");
                    row.append(result.fileType);
                    row.append("</td><td>");
                    row.append(result.completionLevel);
                    row.append("%</td><td>");
                    row.append(result.viewCount);
                    row.append("</td><td>");
                    row.append(ClassroomHelper.formatDuration(result.timeSpent));
                    row.append("</td>");
                    // The comment cell depends on file type. Audio and video show play time from
                    // stateSecondaryValue, PDFs and flashcards show counts from statePrimaryValue,
                    // and any other type gets an empty cell.
                    if (topic.fileAttribute.IsAudio()) {
                        row.append("<td>You played this audio for ");
                        row.append(ClassroomHelper.formatDuration(result.stateSecondaryValue));
                        row.append(".</td>");
                    } else if (topic.fileAttribute.IsVideo()) {
                        row.append("<td>You played this video for ");
                        row.append(ClassroomHelper.formatDuration(result.stateSecondaryValue));
                        row.append(".</td>");
                    } else if (topic.fileAttribute.IsPDF()) {
                        // The plural ending is added only for values above 1, so a value of 1
                        // reads "1 page" and 3 reads "3 pages".
                        String plural = result.statePrimaryValue > 1 ? "s" : "";
                        row.append("<td>You viewed ");
                        row.append(result.statePrimaryValue);
                        row.append(" page");
                        row.append(plural);
                        row.append(".</td>");
                    } else if (topic.isFlashcard()) {
                        String plural = result.statePrimaryValue > 1 ? "s" : "";
                        row.append("<td>You flipped ");
                        row.append(result.statePrimaryValue);
                        row.append(" card");
                        row.append(plural);
                        row.append(".</td>");
                    } else {
                        row.append("<td></td>");
                    }
                    materialRows.append("<tr>");
                    materialRows.append(row);
                    materialRows.append("</tr>");
                }
                StringBuilder fullReport = report.append("<table>").append(materialRows)
                        .append("</table><div><h3>Report On Exercises/Quizzes</h3><div>");
                StringBuilder testRows = new StringBuilder("<tr><th>S/N</th><th>Topic</th><th>Completion</th> <th>First Attempt Score</th> <th>First Attempt Time</th> <th>Best Attempt Score</th> <th>Best Attempt Time</th> <th>Attempt Count</th> <th>Last Attempt Date</th> </tr>");
                int testIndex = 0;
                int testNumber = 0;
                // The second pass walks the same lists but keeps only tests. It has its own
                // counters, so numbering starts again at 1.
                for (MaterialResult result : (List<MaterialResult>) materialResults) {
                    TopicItem topic = (TopicItem) topics.get(testIndex);
                    testIndex++;
                    if (!topic.isTest()) {
                        continue;
                    }
                    testNumber++;
                    StringBuilder row = StringUtils2.newBuilderIntStrings(testNumber, "<td>", "</td><td>");
                    row.append(result.breadcrumb);
                    row.append("</td><td>");
                    row.append(result.completionLevel);
                    row.append("%</td><td>");
                    row.append(result.firstScore);
                    row.append("</td><td>");
                    row.append(ClassroomHelper.formatDuration(result.firstTimeSpent));
                    row.append("</td><td>");
                    row.append(result.bestScore);
                    row.append("</td><td>");
                    row.append(ClassroomHelper.formatDuration(result.bestTimeSpent));
                    row.append("</td><td>");
                    row.append(result.attemptCount);
                    row.append("</td>");
                    // A lastDate of 0 or less shows a dash in place of a formatted date.
                    if (result.lastDate > 0) {
                        row.append("<td>");
                        row.append(ClassroomHelper.formatDate(result.lastDate, "MMMM d, yyyy, hh:mm:ss a"));
                        row.append("</td>");
                    } else {
                        row.append("<td>-</td>");
                    }
                    testRows.append("<tr>");
                    testRows.append(row);
                    testRows.append("</tr>");
                }
                // Both tables go into one page, which reaches the callback as a single HTML
                // string.
                callback.onReport(ComparatorUtils.wrapPage(fullReport.append("<table> ").append(testRows).append(" </table>").toString(),
                        ComparatorUtils.pageHeader("")));
                return;
            }
            case 9: {
                SubjectFragment subjectFragment = (SubjectFragment) target;
                String subject = (String) payload;
                List responses = (List) object;
                // Passes the subject name and its response list to the activity's data listener.
                subjectFragment.activity.dataListener.updateSubject(subject, responses);
                return;
            }
            case 10: {
                DownloadCallback listener = (DownloadCallback) target;
                Context context = (Context) payload;
                AnalysisResult analysisResult = (AnalysisResult) object;
                boolean success = analysisResult.success;
                String message = analysisResult.message;
                if (success) {
                    // A success message is shown briefly, while a failure opens a dialog instead.
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    // The list is refreshed only on success.
                    listener.notifyDataSetChanged();
                } else {
                    ListShuffler.showMessage(context, message, "Download Materials");
                }
                return;
            }
            case 11: {
                ClassroomSubjectFragment subjectFragment = (ClassroomSubjectFragment) target;
                AttemptState attemptState = (AttemptState) payload;
                Boolean[] flags = (Boolean[]) object;
                // Slot 0 is read as the first-attempt flag and slot 1 as the new-best flag, the
                // same layout that the attempt record branch writes.
                Boolean isFirstAttempt = flags[0];
                Boolean isNewBest = flags[1];
                AttemptResult result = subjectFragment.activity.getSubjectState();
                // A new best sends the notification and sets completion to 100, unless the status
                // is PASS and the result is not cleared. Any other status needs only the new best.
                if ((result.status.equalsIgnoreCase("PASS") && result.isCleared() || !result.status.equalsIgnoreCase("PASS")) && isNewBest) {
                    Object[] args = new Object[4];
                    TopicItem topic = subjectFragment.activity.lectureController.subject.currentItem();
                    String topicPath = topic.getBreadcrumb();
                    String fullPath = AlignUtils.concatPath(new StringBuilder(), topic.parent.title, " > ", topicPath);
                    args[0] = subjectFragment.activity.lectureController.userPrefix;
                    args[1] = (int) attemptState.scaledTotalMark;
                    args[2] = fullPath;
                    args[3] = Clock.formatDuration(attemptState.answerTime);
                    // The four placeholders are the user prefix, the scaled mark as an int, the
                    // parent and topic path, and the formatted answer time. The second placeholder
                    // appears twice.
                    String message = String.format("\ud83d\ude80 Whoa, Nailed it %1$s! \ud83c\udf1f\n\nGuess what? You're now the proud owner of a shiny new high score (%2$s) in %3$s! \ud83d\udcda Your score of %2$s is absolutely dazzling, and you did it all in %4$s! \ud83d\udd52 High-five to you!\n\nKeep riding this wave of awesomeness and let the good times of learning roll! \ud83c\udf89\ud83c\udf88",
                            args);
                    HashMap extras = new HashMap<>();
                    extras.put("ClassroomActivity", "Classroom");
                    FileUtils.showNotification("Classroom", message, "NEW_SCORE", extras, false);
                    subjectFragment.activity.lectureController.updateCompletion(100);
                }
                // A failed result or a non-objective current test also sets completion to 100, so
                // completion can be set twice in one call.
                if (result.isFailed() || !subjectFragment.activity.lectureController.subject.currentItem().testAttribute.IsObjective) {
                    subjectFragment.activity.lectureController.updateCompletion(100);
                }
                // A first attempt or a new best starts a background task with code 5, wrapping a
                // holder with code 12 that carries the lecture result and the current topic.
                if (isNewBest || isFirstAttempt) {
                    ClassroomSubjectActivity activity = subjectFragment.activity;
                    ClassroomViewModel viewModel = activity.lectureController;
                    AttemptResult lectureResult = activity.getSubjectState();
                    TopicItem currentTopic = subjectFragment.activity.lectureController.subject.currentItem();
                    if (currentTopic == null) {
                        currentTopic = viewModel.subject.currentItem();
                    }
                    new DispatchHolder(new PreferencesHolder(lectureResult, currentTopic, (byte) 12), (byte) 5).startBackgroundTask();
                }
                return;
            }
            case 12: {
                // Records exam scores from the attempt state and continues with an
                // ExamScoreCallback of code 1. The incoming result plays no part in the write.
                AttemptScoreSaver examScoring = (AttemptScoreSaver) target;
                AttemptState attemptState = (AttemptState) payload;
                ResultTable result = (ResultTable) object;
                ScoreTable.recordExamScores(attemptState, new ExamScoreCallback(examScoring, (byte) 1));
                return;
            }
            case 13: {
                ContentRefresher refresher = (ContentRefresher) target;
                List sourceList = (List) payload;
                List results = (List) object;
                // Counts attempts for each content name and exam type joined by a hyphen, so
                // "Algebra-Quiz" seen three times maps to 3.
                HashMap counts = new HashMap<>();
                for (ResultTable table : (List<ResultTable>) results) {
                    String key = table.contentName + "-" + table.examType;
                    if (counts.containsKey(key)) {
                        counts.put(key, ((Integer) counts.get(key)).intValue() + 1);
                        continue;
                    }
                    counts.put(key, 1);
                }
                // Summaries are matched by joining title and category the same way. A summary with
                // no matching key keeps its earlier times-taken value.
                for (AttemptSummary summary : (List<AttemptSummary>) sourceList) {
                    String key = summary.title + "-" + summary.category;
                    if (counts.containsKey(key)) {
                        summary.setTimesTaken((Integer) counts.get(key));
                    }
                }
                // The adapter is notified once, after all counts are set.
                refresher.adapter.notifyDataSetChanged();
                return;
            }
            case 14: {
                // Takes the same steps as code 12, with this saver passed to the callback.
                AttemptScoreSaver scoreSaver = (AttemptScoreSaver) target;
                AttemptState attemptState = (AttemptState) payload;
                ResultTable result = (ResultTable) object;
                ScoreTable.recordExamScores(attemptState, new ExamScoreCallback(scoreSaver, (byte) 1));
                return;
            }
            case 15: {
                String threadCode = (String) target;
                String materialCode = (String) payload;
                List messages = (List) object;
                // Wraps each chat message in a TutorChatTable row under the given thread and
                // material codes, and stores the message map as JSON.
                ArrayList rows = new ArrayList<>();
                Gson gson = new Gson();
                for (ChatMessage message : (List<ChatMessage>) messages) {
                    TutorChatTable table = new TutorChatTable();
                    table.threadCode = threadCode;
                    table.materialCode = materialCode;
                    table.data = gson.toJson(message.toMap());
                    table.role = message.role;
                    // Each row calls Clock.now() on its own, so the entry dates in one batch may
                    // differ.
                    table.entryDate = Clock.now();
                    rows.add(table);
                }
                // All rows are saved as one batch after the loop, and a ClassroomCallback with
                // code 3 receives the outcome.
                TaskRunner.runBatch(new TutorChatSaver(rows, (byte) 3), new ClassroomCallback((byte) 3));
                return;
            }
            default: {
                AppContext api = (AppContext) target;
                BaseActivity2 activity = (BaseActivity2) payload;
                // Takes the first entry of the speech recognizer's RESULTS list extra as the
                // spoken text.
                String spokenText = ((Intent) object).getStringArrayListExtra("android.speech.extra.RESULTS").get(0);
                // The callback registered under this request code is removed from the activity's
                // map before any text is sent.
                Integer requestCode = 1915;
                HashMap callbacks = activity.resultCallbacks;
                if (callbacks.containsKey(requestCode)) {
                    callbacks.remove(requestCode);
                }
                // Blank speech is dropped. Otherwise the input is marked busy, the box gets the
                // text and the message is sent.
                if (!ListShuffler.isBlank(spokenText)) {
                    api.setBusy(true);
                    api.inputBox.setText(spokenText);
                    api.sendMessage();
                }
                return;
            }
        }
    }
}
