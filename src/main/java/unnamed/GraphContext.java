/*
 * Holds six untyped slots (items, metadata, source, style, panel, graph) whose meaning depends on
 * which constructor or method uses them, and groups several unrelated jobs over them. For an exam
 * attempt, the AttemptState constructor precomputes per-subject summary figures and theme colors
 * into style, and showResult then builds the result dialog, topic tables, time-per-question chart
 * and an HTML result slip from them. For equation plotting, refreshGraph reads math inputs from
 * items and known variable values from metadata, and adds chart data sets to a floating panel. The
 * remaining methods use the same slots as a transport-event builder, a cache of media3 source
 * factories, a request-attribute filler and a codec configuration holder. Each method therefore
 * needs the slots set up by its own caller.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvotro.graph.GraphView;
import com.zenvotro.nicev.FloatingLinearLayout;
import com.zenvotro.nicev.RoundIndicator;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AppController;
import com.qualera.db.ResultTable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

public final class GraphContext {
    /**
     * Its role depends on the caller: the inflated result view in showResult, the list of math
     * input controllers in refreshGraph, the factory cache in getMediaSourceFactory, the optional
     * event code in build, package metadata in setDefaultAttributes, or the MediaFormat in the
     * codec constructor.
     */
    public Object items;
    /**
     * A HashMap in most roles: subject name to color in showResult, variable name to known value
     * in the plotting methods, extra transport metadata in addMetadata and build, and the supplier
     * cache in getMediaSourceFactory. It holds the installations API or codec options otherwise.
     */
    public Object metadata;
    /**
     * The evaluated AttemptState for the result screens, the container ViewGroup in refreshGraph,
     * the transport name in build, the app handle in setDefaultAttributes, or the codec
     * descriptor.
     */
    public Object source;
    /**
     * The theme DataSeries (background color, text color, attempt, summary) built by the
     * AttemptState constructor. In other roles it holds the close button in refreshGraph, uptime
     * millis in build, the DRM provider for media factories, the lazy heartbeat provider, or the
     * MediaCrypto.
     */
    public Object style;
    /**
     * The detail LinearLayout in showResult, the FloatingLinearLayout in refreshGraph and
     * applyTheme, the encoded payload in build, the data source factory for media factories, or
     * the track format.
     */
    public Object panel;
    /**
     * The topic WebView that showTopicAnalysis loads into, the GraphView in the plotting methods,
     * event millis in build, the load error policy for media factories, the lazy user-agent
     * provider, or the output Surface.
     */
    public Object graph;

    /**
     * Precomputes the summary for showResult from an already evaluated attempt; the string
     * argument is not read. Each of four metrics (score, correct answers, time spent, speed) gets
     * a column of per-subject values. The theme DataSeries then ties the colors, the attempt and
     * this summary together in style.
     */
    public GraphContext(AttemptState state, String s) {
        items = null;
        this.metadata = new HashMap<>();
        this.source = state;
        // summary.second holds the four metric titles, third one copy of the subject-name array
        // per metric, and fourth one Double array per metric indexed by subject position.
        DataSeries summary = new DataSeries((byte) 9, false);
        summary.first = new String[0];
        String[] titles = new String[]{"Score", "Questions Answered Correctly", "Time Spent", "Speed"};
        summary.second = titles;
        summary.third = new ArrayList();
        summary.fourth = new ArrayList();
        ArrayList list = state.subjectOrder;
        int intValue = state.answerTime;
        LinkedHashMap map = state.subjectStats;
        String[] subjectNames = (String[]) list.toArray(new String[0]);
        // Every metric shares the same subjectNames array as its labels; the value arrays start
        // filled with nulls and are written below.
        for (int i = 0; i < 4; i++) {
            String title = titles[i];
            ((ArrayList) summary.third).add(subjectNames);
            ((ArrayList) summary.fourth).add(new Double[subjectNames.length]);
        }
        // first gets one caption per metric, written after the loop. Score and correct counts
        // become "Total: x/y", time a formatted duration, and speed an unrounded overall average
        // of score per minute.
        summary.first = new String[((String[]) summary.second).length];
        int subjectIndex = 0;
        // Values go in the iteration order of subjectResults while the arrays are sized from
        // subjects, so the map must hold no more entries than subjects. showResult later pairs
        // these values with subjects by index, so both must list the subjects in the same order.
        for (String subject : (Set<String>) map.keySet()) {
            SubjectResult result = (SubjectResult) map.get(subject);
            ((Double[]) ((ArrayList) summary.fourth).get(0))[subjectIndex] = result.scaledTotalMark;
            ((Double[]) ((ArrayList) summary.fourth).get(1))[subjectIndex] = (double) result.correctCount;
            // Speed is raw score per minute, rounded to one decimal, and is 0 when the subject
            // took under one second. For example, rawScore 30 in 600 s gives 30*60/600 = 3.0, and
            // rawScore 7 in 90 s gives 4.666..., stored as 4.7.
            double d = result.totalTime;
            ((Double[]) ((ArrayList) summary.fourth).get(2))[subjectIndex] = d;
            ((Double[]) ((ArrayList) summary.fourth).get(3))[subjectIndex] = (int) d == 0 ? 0.0d : (double) Math.round(((result.totalMark * 60.0d) / d) * 10.0d) / 10.0d;
            subjectIndex++;
        }
        ((String[]) summary.first)[0] = "Total: " + ((int) state.scaledTotalMark) + "/" + ((int) state.scaledAnswerMark);
        ((String[]) summary.first)[1] = "Total: " + state.totalCorrectAttempts + "/" + state.questionCount;
        ((String[]) summary.first)[2] = "Total: ".concat(Clock.formatDuration(intValue, "hour", "minute", "second", true));
        ((String[]) summary.first)[3] = "Average: " + (intValue == 0 ? 0.0d : (state.scaledTotalMark * 60.0d) / ((double) intValue));
        // theme.first and second start as white and black, third and fourth keep the attempt and
        // the summary, and style exposes the whole set to showTopicAnalysis and showResult.
        DataSeries theme = new DataSeries((byte) 16, false);
        theme.first = "#FFFFFF";
        theme.second = "#000000";
        theme.third = state;
        theme.fourth = summary;
        this.style = theme;
        Pattern pattern = ReportHtml.solidBlackPattern;
        // The starting colors are then replaced: the background with the app's backgroundTheme
        // color as hex, and the text color with ReportHtml.textColor(). The HTML builders use
        // first as the page background and second for text, borders and highlights.
        theme.first = ColorUtil.toHex(AppController.getInstance().getApplicationContext().getColor(R.color.backgroundTheme));
        theme.second = ReportHtml.mainTextColor();
    }

    /**
     * Shows a dialog at 0.9 of the screen where a spinner picks a subject and a WebView shows its
     * correction page; a null result only shows a message. The first subject is loaded at once, so
     * subjects must not be empty. CorrectionSubjectListener reloads the page with the same result
     * and string when the selection changes.
     */
    public static void showCorrection(AttemptResult result, Context context, String title) {
        if (result != null) {
            ArrayList list = result.subjects;
            View inflate = LayoutInflater.from(context).inflate(R.layout.em_correction_view, (ViewGroup) null);
            WebView webView = (WebView) inflate.findViewById(R.id.webview);
            webView.getSettings().setSupportZoom(true);
            Spinner spinner = (Spinner) inflate.findViewById(R.id.subject_box);
            spinner.setAdapter(AppUtils.createSpinnerAdapter(context, list, true));
            ArrayUtils.loadHtml(webView, ReportHtml.buildReportHtml(result, (String) list.get(0), title));
            spinner.setSelection(0);
            spinner.setOnItemSelectedListener(new CorrectionSubjectListener(result, (ArrayList<String>) list, title, webView));
            AppUtils.showDialog(context, inflate, 0.9d);
            return;
        }
        AppUtils.showMessage(context, "Correction data not found", "View Correction");
    }

    /**
     * Opens corrections only when the product is activated and the stored exam type is
     * "Objective", ignoring case; otherwise a message explains why. The attempt is rebuilt from
     * stored data and evaluated with 100. DeferredComputation kind 3 then runs through TaskRunner, and
     * ResultDispatcher kind 4 receives its output together with the context.
     */
    public static void openCorrection(ResultTable result, Context context) {
        if (!AppConfig.activated) {
            AppUtils.showMessage(context, "You have not activated this product. The core features have been disabled.", "Correction");
        } else if (!result.examType.equalsIgnoreCase("Objective")) {
            AppUtils.showMessage(context, "You can view correction for only objective exam.", "Correction");
        } else {
            try {
                AttemptState attemptState = new AttemptState(result.parseData());
                attemptState.scaleToCount(100);
                TaskRunner.run(new DeferredComputation(attemptState, (byte) 3), new ResultDispatcher(context, (byte) 4));
            } catch (Exception unused) {
                AppUtils.showMessage(context, "Result not found", "Result");
            }
        }
    }

    /**
     * Does the same rebuild as openCorrection, but with no activation or exam-type checks. The
     * evaluated attempt must pass through the AttemptState constructor first, because that
     * constructor computes the summary that showResult reads.
     */
    public static void openResult(ResultTable result, Context context) {
        try {
            AttemptState attemptState = new AttemptState(result.parseData());
            attemptState.scaleToCount(100);
            // The saved attempt holds no time allowed; the row keeps it.
            attemptState.timeAllowed = result.timeProvided;
            new GraphContext(attemptState, "").showResult(context);
        } catch (Exception unused) {
            AppUtils.showMessage(context, "Result not found", "Result");
        }
    }

    /**
     * Adds one chart data set for "y relation expression" at color index colorIndex, with the
     * relation flags in relationFlags. The data set gets a function only when the expression is
     * plottable and valid. Otherwise it is still added with its color and label, so the legend
     * lists it and later indexes keep their colors.
     */
    public void addFunctionPlot(Expression expression, int colorIndex, int relationFlags) {
        boolean plottable;
        String freeVariable;
        HashMap map = (HashMap) this.metadata;
        ArrayList list = (ArrayList) expression.assignableVariableNames();
        // A single variable becomes the free axis whatever its name; for example, "t*2" plots over
        // t.
        if (list.size() == 1) {
            freeVariable = (String) list.get(0);
            plottable = true;
        } else if (list.size() > 1) {
            // plottable in x only when every other variable has a known value
            freeVariable = "x";
            // With metadata {a: 2}, "a*x+b" fails because b has no known value, while "a*x+1"
            // passes.
            plottable = list.contains("x");
            if (plottable) {
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    String variable = (String) list.get(index);
                    if (!variable.equals("x") && !map.containsKey(variable)) {
                        plottable = false;
                        break;
                    }
                }
            }
        } else {
            // No variables means a constant expression, treated as plottable with an empty
            // free-variable name.
            freeVariable = "";
            plottable = true;
        }
        boolean withFunction = plottable && expression.isValid();
        ChartDataSet dataSet = new ChartDataSet((byte) 0);
        if (withFunction) {
            // The function gets a copy of the known values, so values put into metadata later only
            // take effect on the next refresh.
            dataSet.function = new ExplicitFunction(new HashMap<>(map), freeVariable, expression, (byte) 1);
        }
        dataSet.color = ChartUtils.colorAt(colorIndex);
        // The line width is twice Clock.getDensity(), the same width used for
        // vertical lines and implicit curves in refreshGraph.
        dataSet.lineWidth = Clock.getDensity() * 2.0f;
        dataSet.showPoints = false;
        // Flags 5 and 4 are the ones labelled ">" and "<" below, so strict inequalities are
        // dashed. Flags 5 and 7 (">" and "≥") get fill mode 3, flags 4 and 6 ("<" and "≤") get
        // fill mode 2, and "=" or "≠" stays unfilled.
        if (StringFormatter.hasFlag(relationFlags, 5) || StringFormatter.hasFlag(relationFlags, 4)) {
            dataSet.dashPattern = new float[]{6.0f, 6.0f};
        }
        if (StringFormatter.hasFlag(relationFlags, 5) || StringFormatter.hasFlag(relationFlags, 7)) {
            dataSet.fillMode = 3;
        } else if (StringFormatter.hasFlag(relationFlags, 4) || StringFormatter.hasFlag(relationFlags, 6)) {
            dataSet.fillMode = 2;
        }
        ((ArrayList) ((GraphView) this.graph).graphState.layers).add(dataSet);
        StringBuilder sb = new StringBuilder("y ");
        // The label checks flags in a fixed order and falls back to "=". For example, flag 5 gives
        // "y > " followed by the expression text.
        dataSet.label = sb.append(StringFormatter.hasFlag(relationFlags, 2) ? "=" : StringFormatter.hasFlag(relationFlags, 5) ? ">" : StringFormatter.hasFlag(relationFlags, 4) ? "<" : StringFormatter.hasFlag(relationFlags, 3) ? "\u2260" : StringFormatter.hasFlag(relationFlags, 6) ? "\u2264" : StringFormatter.hasFlag(relationFlags, 7) ? "\u2265" : "=").append(" ").append(expression.toString()).toString();
    }

    /**
     * Re-themes only while the floating panel exists and is attached. The panel's fill color is
     * copied from the chart so that both match after the change.
     */
    public void applyTheme(boolean isLight) {
        View view = (FloatingLinearLayout) this.panel;
        if (view != null && view.getParent() != null) {
            ((GraphView) this.graph).graphState.applyTheme(isLight);
            int a = ((GraphView) this.graph).graphState.backgroundColor;
            ((FloatingLinearLayout) this.panel).setFillColor(a);
            ((GraphView) this.graph).rebuildBitmap();
            ((FloatingLinearLayout) this.panel).invalidate();
        }
    }

    /**
     * Loads into the WebView in graph an HTML page for one subject: a topic table, plus a
     * difficulty-level table when the subject has more than one level. Text and border colors come
     * from the theme in style, and the subject must exist in subjectResults.
     */
    public void showTopicAnalysis(String subjectName) {
        String fontName = "Verdana";
        Integer fontSize = 12;

        DataSeries dataSeries = (DataSeries) this.style;
        // Both cell styles draw borders in the theme text color. The beige style is applied to the
        // header cells and the other to the data cells.
        String cellHeaderStyle = String.format("style='font-size:%dpx;font-family:%s;padding:5px 5px 5px 5px;border:1px %s solid;margin:0 0 0 0;text-align:left;'", new Object[]{fontSize, fontName, (String) dataSeries.second});
        String cellDataStyle = String.format("style='font-size:%dpx;font-family:%s;padding:5px;border:1px %s solid;margin:0px;background:beige;color:black;text-align:left;'", new Object[]{fontSize, fontName, (String) dataSeries.second});
        AttemptState attemptState = (AttemptState) dataSeries.third;
        SubjectResult subjectResult = (SubjectResult) attemptState.subjectStats.get(subjectName);

        String topicRows = StringUtils2.appendFour(StringFormatter.builderWith("<tr><th ", cellDataStyle, ">Rank</th><th ", cellDataStyle, ">Topic</th><th "), cellDataStyle, ">Score</th><th ", cellDataStyle, ">No. of Question</th></tr>");
        int rank = 0;

        // Topics are ranked 1, 2, 3 in the map's iteration order, not by score. Score and mark are
        // rounded, so 7.5 of 10 shows as "8 / 10".
        for (String topic : (Set<String>) subjectResult.topics.keySet()) {
            rank++;
            TopicStats topicResult = (TopicStats) subjectResult.topics.get(topic);
            double score = (double) Math.round(topicResult.score);
            double mark = (double) Math.round(topicResult.obtainableMark);
            int questionCount = topicResult.questionCount;
            topicRows = topicRows.concat(String.format("<tr><td %s>%d</td><td %s>%s</td><td %s>%s / %s</td><td %s>%s</td></tr>", new Object[]{cellHeaderStyle, Integer.valueOf(rank), cellHeaderStyle, topic, cellHeaderStyle, Integer.valueOf((int) score), Integer.valueOf((int) mark), cellHeaderStyle, Integer.valueOf(questionCount)}));
        }
        String htmlCode = ("<table cellspacing='0' style='border-collapse: collapse;'> " + topicRows + " </table>").concat("<br/>");
        // With a single difficulty level the second table would repeat the subject total, so it is
        // built only for two or more.
        if (subjectResult.difficultyLevels.size() > 1) {
            StringBuilder builder = StringFormatter.builderFrom(htmlCode, "<h4>Performance By Question Difficulty Level</h4>");
            String levelDataStyle = String.format("style='font-size:%dpx;font-family:%s;padding:5px;border:1px %s solid;margin:0 0 0 0;text-align:left;word-break: break-all;overflow-wrap: break-word;'", fontSize, fontName, (String) dataSeries.second);
            String levelHeaderStyle = String.format("style='font-size:%dpx;font-family:%s;padding:5px;border:1px %s solid;margin:0px;background:beige;color:black;text-align:left;word-break: break-all;overflow-wrap: break-word;'", fontSize, fontName, (String) dataSeries.second);
            SubjectResult levelResult = (SubjectResult) attemptState.subjectStats.get(subjectName);
            String rows = StringUtils2.appendFour(StringFormatter.builderWith("<tr><th ", levelHeaderStyle, " style='width: 10%;'>Rank</th><th ", levelHeaderStyle, " style='width: 45%;'>Difficulty Level</th><th "), levelHeaderStyle, " style='width: 25%;'>Score</th><th ", levelHeaderStyle, " style='width: 20%;'>No. of Question</th></tr>");
            Map levels = levelResult.difficultyLevels;
            ArrayList levelKeys = new ArrayList(levels.keySet());
            int levelRank = 0;
            // Level keys are sorted by SwitchingComparator over this subject's result, and that
            // order sets the ranks. The keys are numeric strings turned into display names by
            // Question.levelName.
            levelKeys.sort(new SwitchingComparator(levelResult, (byte) 0));
            int size = levelKeys.size();
            for (int index = 0; index < size; index++) {
                String level = (String) levelKeys.get(index);
                levelRank++;
                Map levelData = (Map) levels.get(level);
                String levelName = Question.levelName(CollectionUtils.toInt(level));
                // Each level's map holds Double values under "score" and "mark" and a count under
                // "count", which is read through CollectionUtils.toInt.
                double score = (double) Math.round(((Double) levelData.get("score")).doubleValue());
                double mark = (double) Math.round(((Double) levelData.get("mark")).doubleValue());
                int questionCount = CollectionUtils.toInt(levelData.get("count"));
                rows = rows.concat(String.format("<tr><td %s>%d</td><td %s>%s</td><td %s>%s / %s</td><td %s>%s</td></tr>", new Object[]{levelDataStyle, Integer.valueOf(levelRank), levelDataStyle, levelName, levelDataStyle, Integer.valueOf((int) score), Integer.valueOf((int) mark), levelDataStyle, Integer.valueOf(questionCount)}));
            }
            htmlCode = builder.append(("<table style='width:100%;border-collapse: collapse;table-layout: fixed;'> " + rows + " </table>").concat("<br/>")).toString();
        }
        String headStyle = "<meta name='viewport' content='width=device-width, initial-scale=1.0'>";
        // The page template goes through String.format, so its literal percent signs are doubled.
        // htmlCode is passed as an argument, so its own "100%" widths are not interpreted.
        ArrayUtils.loadHtml((WebView) this.graph, String.format(StringFormatter.completeWith(new StringBuilder("<html><head>" + headStyle + "</head><body style='width:100%%;background-color:").append((String) dataSeries.first).append(";color:"), (String) dataSeries.second, ";'><div style='position:absolute;width:100%%;font-family:%s;'> %s </div></body></html>"), new Object[]{"Verdana", htmlCode}));
    }

    /**
     * Builds and shows, at 0.95 of the screen, the result dialog for the attempt in source: three
     * round indicators, a topic section, a time-per-question chart and a result slip. It reads the
     * summary and theme that the constructor placed in style. It reassigns items, panel and graph
     * to the new view, its detail container and its topic WebView before calling
     * showTopicAnalysis, which loads into graph.
     */
    public void showResult(Context context) {
        View inflate = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.em_result_view, (ViewGroup) null);
        this.items = inflate;
        TextView scoreText = (TextView) inflate.findViewById(R.id.total_score_text);
        AttemptState attemptState = (AttemptState) this.source;
        double score = attemptState.scaledTotalMark;
        ArrayList list = attemptState.subjectOrder;
        LinkedHashMap map = attemptState.subjectStats;
        scoreText.setText("Score\n" + (int) score + "/" + ((int) attemptState.scaledAnswerMark));
        RoundIndicator scoreIndicator = (RoundIndicator) ((ViewGroup) this.items).findViewById(R.id.score_view);
        // Score as a percentage of maxScore; for example, 45 of 60 gives 75% and a completion
        // level of 0.75.
        scoreIndicator.setCompletionLevel((float) ((attemptState.scaledTotalMark * 100.0d) / attemptState.scaledAnswerMark) / 100.0f);
        scoreIndicator.setText(((int) ((attemptState.scaledTotalMark * 100.0d) / attemptState.scaledAnswerMark)) + "%");
        TextView timeText = (TextView) ((ViewGroup) this.items).findViewById(R.id.total_time_text);
        int timeUsed = attemptState.answerTime;
        timeText.setText("Time\n".concat(Clock.formatClock(timeUsed)));
        RoundIndicator timeIndicator = (RoundIndicator) ((ViewGroup) this.items).findViewById(R.id.time_spent_view);
        int timeAllowed = attemptState.timeAllowed;
        // Time used as an integer percent of the time allowed, and 0 when no limit is set; for
        // example, 1350 of 1800 s gives 75.
        timeIndicator.setCompletionLevel((float) (double) (timeAllowed == 0 ? 0 : timeUsed * 100 / timeAllowed) / 100.0f);
        timeIndicator.setText(MathParser.formatNumber(3, (double) (timeAllowed == 0 ? 0 : timeUsed * 100 / timeAllowed)) + "%");
        TextView speedText = (TextView) ((ViewGroup) this.items).findViewById(R.id.total_speed_text);
        // neededPace is the pace in marks per minute needed to earn maxScore in the allowed time,
        // achievedPace the pace achieved, and pacePercent the achieved pace as a percent of
        // neededPace. For example, maxScore 100 in 3600 s needs 1.67; 50 marks in 900 s is 3.33,
        // giving 200%.
        double neededPace = timeAllowed == 0 ? 0.0d : (attemptState.scaledAnswerMark * 60.0d) / timeAllowed;
        double achievedPace = timeUsed == 0 ? 0.0d : (attemptState.scaledTotalMark * 60.0d) / timeUsed;
        int pacePercent = neededPace == 0.0d ? 0 : (int) ((achievedPace * 100.0d) / neededPace);
        speedText.setText("Speed\n" + MathParser.formatNumber(3, achievedPace));
        RoundIndicator speedIndicator = (RoundIndicator) ((ViewGroup) this.items).findViewById(R.id.speed_view);
        speedIndicator.setCompletionLevel(((float) pacePercent) / 100.0f);
        speedIndicator.setText(pacePercent + "%");
        this.panel = (LinearLayout) ((ViewGroup) this.items).findViewById(R.id.detail_container);
        this.graph = (WebView) ((ViewGroup) this.items).findViewById(R.id.topic_webview);
        Spinner spinner = ((Spinner) ((ViewGroup) this.items).findViewById(R.id.topic_subjects_spinner));
        ArrayList arrayList = new ArrayList();
        // Only subjects with at least one topic go into the spinner. With none, the whole topic
        // section is hidden; otherwise the first subject is shown at once and TopicSubjectListener
        // switches between subjects.
        for (String subject : (Set<String>) map.keySet()) {
            if (((SubjectResult) map.get(subject)).topics.size() > 0) {
                arrayList.add(subject);
            }
        }
        if (arrayList.size() == 0) {
            ((ViewGroup) this.items).findViewById(R.id.topic_container_wrapper).setVisibility(View.GONE);
        } else {
            spinner.setAdapter(AppUtils.createSpinnerAdapter(context, (List<String>) arrayList, true));
            spinner.setOnItemSelectedListener(new TopicSubjectListener(this, (ArrayList<String>) arrayList, (byte) 0));
            showTopicAnalysis((String) arrayList.get(0));
        }
        GraphView graphView = (GraphView) ((ViewGroup) this.items).findViewById(R.id.time_spent_graph);
        // The chart uses the light theme unless night mode is on.
        graphView.graphState.applyTheme(!AppUtils.isDarkMode());
        ChartRenderer builder = graphView.graphState;
        ChartAxis yAxis = (ChartAxis) builder.yAxis;
        ChartAxis xAxis = (ChartAxis) builder.xAxis;
        yAxis.gridEnabled = false;
        xAxis.gridEnabled = false;
        graphView.syncScales = true;
        ((AxisStyle) builder.scale).autoFit = true;
        yAxis.sampleText = "000";
        int size = list.size();
        float lineWidth = ((ViewGroup) this.items).getResources().getDisplayMetrics().density * 2.0f;
        float pointRadius = ((ViewGroup) this.items).getResources().getDisplayMetrics().density * 3.0f;
        int mostQuestions = 0;
        int longestTime = 0;
        // Draws one line per subject, where point n is the time spent on question n (x starts at
        // 1), colored by subject index. The same color is stored in metadata under the subject
        // name. mostQuestions tracks the most questions in any subject and longestTime the longest
        // single time, and together they size the axes.
        for (int subjectIndex = 0; subjectIndex < size; subjectIndex++) {
            String subject = (String) list.get(subjectIndex);
            // Each question result is mapped to its time and read back as Integers below.
            List questionTimes = (List) ((SubjectResult) map.get(subject)).questionResults.stream().map(r -> ((QuestionResult) r).time).collect(Collectors.toList());
            ((HashMap) this.metadata).put(subject, ChartUtils.colorAt(subjectIndex));
            ChartDataSet dataSetTemp = new ChartDataSet((byte) 1);
            dataSetTemp.color = ChartUtils.colorAt(subjectIndex);
            dataSetTemp.lineWidth = lineWidth;
            dataSetTemp.showPoints = true;
            dataSetTemp.pointColor = ChartUtils.colorAt(subjectIndex);
            dataSetTemp.pointRadius = pointRadius;
            dataSetTemp.pointStrokeWidth = 0.0f;
            mostQuestions = Math.max(mostQuestions, questionTimes.size());
            for (int question = 0; question < questionTimes.size(); question++) {
                dataSetTemp.addPoint(question + 1, ((Integer) questionTimes.get(question)).intValue());
                longestTime = Math.max(longestTime, ((Integer) questionTimes.get(question)).intValue());
            }
            dataSetTemp.label = subject;
            ((ArrayList) builder.layers).add(dataSetTemp);
        }

        // The x range stretches 10% past the largest question number; for example, 40 questions
        // gives a maximum of 44, leaving room after the last point.
        AxisScale questionScale = AxisScale.forRange(0.0f, (float) mostQuestions, 10, false);
        questionScale.label = "Question Number";
        questionScale.min = 0.0f;
        questionScale.max = ((float) mostQuestions) * 1.1f;
        xAxis.applyRange(questionScale);

        // The time axis runs from -0.5 up to the longest single time recorded in any subject.
        float min = -0.5f;
        int max = longestTime;

        AxisScale timeScale = AxisScale.forRange(min, (float) max, 6, false);
        timeScale.label = "Time Spent (second)";
        timeScale.min = min;
        ((ChartAxis) builder.yAxis).applyRange(timeScale);
        ((LegendStyle) builder.legend).visible = true;
        graphView.rebuildBitmap();
        // The detail container is emptied before it receives a new WebView for the result slip, so
        // repeated calls do not stack slips.
        WebView webView = new WebView(((ViewGroup) this.items).getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout) this.panel).removeAllViews();
        ((LinearLayout) this.panel).addView(webView, layoutParams);
        DataSeries dataSeries = (DataSeries) this.style;
        DataSeries summary = (DataSeries) dataSeries.fourth;
        ArrayList values = (ArrayList) summary.fourth;
        // header goes once through String.format with the attempt title, so "100%%" becomes
        // "100%". The bracketed placeholders survive this step and are replaced after all parts
        // are joined.
        String header = "<html><head>" + "<meta name='viewport' content='width=device-width, initial-scale=1.0'>" + "</head><body style='width:100%%;background-color:" + ((String) dataSeries.first) + ";color:" + ((String) dataSeries.second) + ";'><div style='width:100%%;font-size:[fontSize]px;font-family:[fontName];'><p style='text-align:center;font-weight;color:[highlight_color];'> %s <br/>Result Slip</p><hr/>";
        DateTime.now();
        AttemptState attempt = (AttemptState) dataSeries.third;
        String headerHtml = String.format(header, new Object[]{attempt.examName});
        ArrayList subjects = attempt.subjectOrder;
        String username = attempt.user;
        String subjectNames = TextUtils.join(", ", subjects);
        // startTime is read as seconds added to 1970-01-01 00:00 built in the default time zone,
        // then formatted as month, day, year and 12-hour time.
        String startDate = new DateTime(1970, 1, 1, 0, 0, 0).plusSeconds(attempt.date).toString("MMM dd, yyyy hh:mm a");
        String detailsHtml = StringFormatter.completeWith(StringFormatter.builderWith("<p style='font-weight:bold;color:[highlight_color];'>Examination Details</p><table style='width:100%;'><tr><td style='color:[highlight_color];'>Username: </td><td>", username, "</td></tr><tr><td style='color:[highlight_color];'>Subject(s): </td><td>", subjectNames, "</td></tr><tr><td style='color:[highlight_color];'>Exam Date: </td><td>"), startDate, "</td></tr></table>");
        // Per-subject times and scores come from the summary arrays by each name's position in
        // subjects, so the constructor's fill order must match that list.
        Double[] times = (Double[]) values.get(2);
        Double[] scores = (Double[]) values.get(0);
        String subjectTableContent = "";

        for (int index = 0; index < subjects.size(); index++) {
            String subjectName = (String) subjects.get(index);
            double timeValue = times[index];
            subjectTableContent = subjectTableContent.concat("<tr><td>" + subjectName + "</td><td>" + scores[index].intValue() + "</td><td>" + Clock.formatShort((int) timeValue) + "</td></tr>");
        }

        // The aggregate row reuses the "Total:" captions for score and time from summary.first.
        String[] totals = (String[]) summary.first;
        String totalScore = totals[0];
        String totalDuration = totals[2];
        String footerSection = StringFormatter.completeWith(StringFormatter.builderWith("<p style='font-weight:bold;color:[highlight_color];'>Candidate Result</p><table cellspacing='0' style='border-collapse: collapse;' style='width:100%;'><tr><th style='color:[highlight_color];padding-right:5em;border-bottom:1px solid [highlight_color];'>Subject</th><th style='color:[highlight_color];border-bottom:1px solid [highlight_color];'>Score</th><th style='color:[highlight_color];border-bottom:1px solid [highlight_color];'>Time Spent</th></tr>", subjectTableContent, "<tr><td style='color:[highlight_color];border-top:1px solid [highlight_color];'>Aggregate</td><td style='border-top:1px solid [highlight_color];'>", totalScore, "</td><td style='border-top:1px solid [highlight_color];'>"), totalDuration, "</td></tr></table></div></body></html>");
        // The placeholders are replaced on the joined page with Verdana, 12px, and the theme text
        // color as the highlight color.
        ArrayUtils.loadHtml(webView, new StringBuilder(headerHtml).append(detailsHtml).append(footerSection).toString().replace("[fontName]", "Verdana").replace("[fontSize]", "12").replace("[highlight_color]", (String) dataSeries.second));
        AppUtils.showDialog(context, (ViewGroup) this.items, 0.95d);
    }

    /** Takes the note's variable values and redraws the open graph with them. */
    public void render(HashMap values) {
        this.metadata = values;
        if (this.panel != null && this.graph != null && ((View) this.panel).getParent() != null) {
            refreshGraph();
            ((GraphView) this.graph).invalidate();
        }
    }

    /**
     * Rebuilds the equation graph from the math inputs in items, creating the floating panel on
     * first use or after it has been detached. Here source is the container ViewGroup, metadata
     * maps variable names to known values, panel is the floating layout, graph is the GraphView
     * and style is the close button. Every call clears all data sets and re-adds one for each
     * drawable input.
     */
    public void refreshGraph() {
        HashMap map = (HashMap) this.metadata;
        ViewGroup containerView = (ViewGroup) this.source;
        View view = (FloatingLinearLayout) this.panel;
        // A missing or detached panel is rebuilt in full with fresh axes, listeners and placement,
        // so axis settings from the old panel are not kept.
        if (view == null || view.getParent() == null) {
            View panelView = (FloatingLinearLayout) LayoutInflater.from(containerView.getContext()).inflate(R.layout.note_graph_layout, containerView, false);
            this.panel = panelView;
            this.graph = (GraphView) panelView.findViewById(R.id.graph_view);
            this.style = ((FloatingLinearLayout) this.panel).findViewById(R.id.close_button);
            ((FloatingLinearLayout) this.panel).setEnableResize(true);
            Context context = containerView.getContext();
            AxisStyle labelArea = (AxisStyle) ((GraphView) this.graph).graphState.scale;
            labelArea.regularTextSize = context.getResources().getDimensionPixelSize(R.dimen.small_text_size);
            labelArea.labelTypeface = null;
            AxisStyle titleArea = (AxisStyle) ((GraphView) this.graph).graphState.scale;
            titleArea.boldTextSize = context.getResources().getDimensionPixelSize(R.dimen.small_text_size);
            titleArea.titleTypeface = null;
            ((GraphView) this.graph).graphState.applyTheme(true);
            // both axes start out showing the range -6..6 with a grid step of 2
            ChartAxis yAxis = (ChartAxis) ((GraphView) this.graph).graphState.yAxis;
            yAxis.title = "";
            AxisStyle yArea = yAxis.plot;
            // Both axes span -6 to 6 with a grid step of 2. The 12-unit range divided by the step
            // gives 6, clamped to 1..50, so a 600 px tall area gets 100 px per unit on y; the x
            // value is also kept at least 1.
            yAxis.unitSpacing = yArea.bounds.height() / Math.min(Math.max(1.0f, (6.0f - -6.0f) / 2.0f), 50.0f);
            yAxis.stepSize = 2.0f;
            float bottom = yArea.bounds.bottom;
            // originY is the bottom edge minus 6 units, so y = -6 sits on the bottom edge.
            // Likewise originX is the left edge plus 6 units, which puts x = -6 on the left edge.
            float originY = yAxis.getPixelStep() * -6.0f + bottom;
            yArea.origin = new PointF(yArea.origin.x, originY);
            ChartAxis xAxis = (ChartAxis) ((GraphView) this.graph).graphState.xAxis;
            xAxis.title = "";
            AxisStyle xArea = xAxis.plot;
            xAxis.unitSpacing = Math.max(1.0f, xArea.bounds.width() / Math.min(Math.max(1.0f, (6.0f - -6.0f) / 2.0f), 50.0f));
            xAxis.stepSize = 2.0f;
            float originX = xArea.bounds.left - xAxis.getPixelStep() * -6.0f;
            xArea.origin = new PointF(originX, xArea.origin.y);
            GraphView graphView = (GraphView) this.graph;
            ChartRenderer builder = graphView.graphState;
            ((ChartAxis) builder.yAxis).gridEnabled = false;
            ((ChartAxis) builder.xAxis).gridEnabled = false;
            graphView.syncScales = true;
            ((View) this.style).setOnClickListener(new GraphClickListener(this, (byte) 0));
            ((FloatingLinearLayout) this.panel).findViewById(R.id.share_button).setOnClickListener(new GraphClickListener(this, (byte) 1));
            ((FloatingLinearLayout) this.panel).findViewById(R.id.settings_button).setOnClickListener(new GraphClickListener(this, (byte) 2));
            Clock.getDensity();
            // The panel is a square, 75% of the smaller screen side, and centred. On a 1080 by
            // 1920 screen it is 810 px, with a left margin of 135 and a top margin of 555.
            int scale = (int) (0.75f * Math.min(Resources.getSystem().getDisplayMetrics().widthPixels, Clock.getScreenHeight()));
            int dx = (Resources.getSystem().getDisplayMetrics().widthPixels - scale) / 2;
            int dy = (Clock.getScreenHeight() - scale) / 2;
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(scale, scale);
            layoutParams.leftMargin = dx;
            layoutParams.topMargin = dy;
            containerView.addView((FloatingLinearLayout) this.panel, layoutParams);
        }
        ((ArrayList) ((GraphView) this.graph).graphState.layers).clear();
        ArrayList inputs = (ArrayList) this.items;
        int size = inputs.size();
        int colorIndex = -1;
        int position = 0;
        while (position < size) {
            Object item = inputs.get(position);
            position++;
            ExpressionParser selection = ((MathInputController) item).primaryBuffer;
            Equation equation = selection.build();
            // A lone expression that is solvable for y is plotted as y = that expression.
            if (selection.terms.size() == 1 && !selection.tokens.isEmpty() && equation.isSolvableForY()) {
                colorIndex++;
                addFunctionPlot((Expression) equation.left, colorIndex, equation.relation());
                continue;
            }
            // An input with two nonempty sides is tried in this order: as a vertical line, as y =
            // f(...), then as an implicit curve. An input that matches none of these adds nothing.
            if (selection.terms.size() == 2 && !selection.tokens.isEmpty()) {
                Expression left = (Expression) equation.left;
                // "x = <expression without x or y>" is drawn as a vertical line
                verticalLine:
                {
                    if (left != null && (Expression) equation.right != null) {
                        List leftSymbols = left.variableNames();
                        List rightSymbols = ((Expression) equation.right).variableNames();
                        if (((Expression) equation.left).isSingleVariable() && ((Expression) equation.left).toString().equals("x")) {
                            ArrayList symbols = (ArrayList) rightSymbols;
                            if (symbols.contains("y") || symbols.contains("x")) {
                                break verticalLine;
                            }
                        } else {
                            if (!((Expression) equation.right).isSingleVariable() || !((Expression) equation.right).toString().equals("x")) {
                                break verticalLine;
                            }
                            ArrayList symbols = (ArrayList) leftSymbols;
                            if (symbols.contains("y") || symbols.contains("x")) {
                                break verticalLine;
                            }
                        }
                        // When the solved x depends on two or more variables, any unknown one (or
                        // x itself) makes the line unresolved. For example, "x = a + b" with {a:
                        // 2, b: 1} draws a line at x = 3, while with b unknown it adds a data set
                        // carrying only a color and a label, so the legend still lists it.
                        colorIndex++;
                        Expression swappedExpr = equation.solveFor("x");
                        int valueRelWithY = equation.relation();
                        ArrayList variables = (ArrayList) swappedExpr.assignableVariableNames();
                        boolean unresolved = false;
                        if (variables.size() > 1) {
                            unresolved = variables.contains("x");
                            if (!unresolved) {
                                int variableCount = variables.size();
                                for (int index = 0; index < variableCount; index++) {
                                    if (!map.containsKey((String) variables.get(index))) {
                                        unresolved = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (unresolved) {
                            ChartDataSet placeholder = new ChartDataSet((byte) 0);
                            placeholder.color = ChartUtils.colorAt(colorIndex);
                            ((ArrayList) ((GraphView) this.graph).graphState.layers).add(placeholder);
                            placeholder.label = "x = " + swappedExpr.toString();
                            continue;
                        }
                        // The line is placed at the value of the solved expression using the known
                        // values. Dashing and fill follow the same relation flags as in
                        // addFunctionPlot.
                        LineSeries line = new LineSeries((float) swappedExpr.evaluate(map));
                        line.color = ChartUtils.colorAt(colorIndex);
                        line.lineWidth = Clock.getDensity() * 2.0f;
                        line.showPoints = false;
                        if (StringFormatter.hasFlag(valueRelWithY, 5) || StringFormatter.hasFlag(valueRelWithY, 4)) {
                            line.dashPattern = new float[]{6.0f, 6.0f};
                        }
                        if (StringFormatter.hasFlag(valueRelWithY, 5) || StringFormatter.hasFlag(valueRelWithY, 7)) {
                            line.fillMode = 3;
                        } else if (StringFormatter.hasFlag(valueRelWithY, 4) || StringFormatter.hasFlag(valueRelWithY, 6)) {
                            line.fillMode = 2;
                        }
                        ((ArrayList) ((GraphView) this.graph).graphState.layers).add(line);
                        line.label = "x = " + swappedExpr.toString();
                        continue;
                    }
                }
                if (equation.isSolvableForY()) {
                    colorIndex++;
                    addFunctionPlot(equation.solveFor("y"), colorIndex, equation.relation());
                    continue;
                }
                // An implicit curve needs both x and y, a known value for every other variable,
                // and two valid sides. Otherwise the data set is added without an equation,
                // keeping its color and label.
                if (equation.isImplicit()) {
                    colorIndex++;
                    Set hashSet = new HashSet<>();
                    Expression leftSide = (Expression) equation.left;
                    if (leftSide != null) {
                        hashSet.addAll(leftSide.assignableVariableNames());
                    }
                    Expression rightSide = (Expression) equation.right;
                    if (rightSide != null) {
                        hashSet.addAll(rightSide.assignableVariableNames());
                    }
                    ArrayList list = new ArrayList(hashSet);
                    boolean hasKnownValues = list.contains("x") && list.contains("y");
                    int variableCount = list.size();
                    for (int index = 0; index < variableCount; index++) {
                        String variable = (String) list.get(index);
                        if (!variable.equals("x") && !variable.equals("y") && !map.containsKey(variable)) {
                            hasKnownValues = false;
                        }
                    }
                    boolean plottable = hasKnownValues && ((Expression) equation.left).isValid() && ((Expression) equation.right).isValid();
                    ContourDrawable curve = new ContourDrawable();
                    if (plottable) {
                        // The equation gets its own copy of the known values, as in
                        // addFunctionPlot.
                        curve.depth = new ImplicitFunction(new HashMap(map), equation, (byte) 1);
                    }
                    curve.color = ChartUtils.colorAt(colorIndex);
                    curve.lineWidth = Clock.getDensity() * 2.0f;
                    curve.showPoints = false;
                    int relation = equation.relation();
                    if (StringFormatter.hasFlag(relation, 5) || StringFormatter.hasFlag(relation, 4)) {
                        curve.dashPattern = new float[]{6.0f, 6.0f};
                    }
                    if (StringFormatter.hasFlag(relation, 5) || StringFormatter.hasFlag(relation, 7)) {
                        curve.fillMode = 3;
                    } else if (StringFormatter.hasFlag(relation, 4) || StringFormatter.hasFlag(relation, 6)) {
                        curve.fillMode = 2;
                    }
                    ((ArrayList) ((GraphView) this.graph).graphState.layers).add(curve);
                    curve.label = equation.toString();
                }
            }
        }
        ((GraphView) this.graph).rebuildBitmap();
    }

    /**
     * Adds one entry to the metadata map that build passes on. Calling this before the map is set
     * reports an illegal-state error naming autoMetadata.
     */
    public void addMetadata(String transportName, String transportContext) {
        HashMap map = (HashMap) this.metadata;
        if (map != null) {
            map.put(transportName, transportContext);
            return;
        }
        Errors.illegalState("Property \"autoMetadata\" has not been set");
    }

    /**
     * Builds a TransportEvent from the slots: source is the name, items the optional code, panel
     * the payload, graph and style the event and uptime millis, and metadata the extra map. Every
     * slot except items is required. The names of missing slots are collected in order; for
     * example, no payload and no metadata gives "Missing required properties: encodedPayload
     * autoMetadata".
     */
    public TransportEvent build() {
        String concat = this.source == null ? " transportName" : "";
        if (this.panel == null) {
            concat = concat.concat(" encodedPayload");
        }
        if (this.graph == null) {
            concat = concat.concat(" eventMillis");
        }
        if (this.style == null) {
            concat = concat.concat(" uptimeMillis");
        }
        if (this.metadata == null) {
            concat = concat.concat(" autoMetadata");
        }
        if (concat.isEmpty()) {
            return new TransportEvent((String) this.source, (Integer) this.items, (EncodedPayload) this.panel, (Long) this.graph, (Long) this.style, (HashMap) this.metadata);
        }
        Errors.illegalState("Missing required properties:".concat(concat));
        return null;
    }

    /**
     * Returns the media source factory for a content-type index, creating it once and caching it
     * in items. Suppliers are cached separately in metadata. The first four load media3 factory
     * classes by name, so a class absent at runtime fails only when its type is requested. Each
     * new factory gets the DRM provider from style when one is set, the load error policy from
     * graph, and subtitle and extraction setup before it is cached.
     */
    public MediaSourceFactory getMediaSourceFactory(int index) {
        try {
            HashMap factories = (HashMap) this.items;
            MediaSourceFactory existingMediaSource = (MediaSourceFactory) factories.get(index);
            if (existingMediaSource != null) {
                return existingMediaSource;
            }

            HashMap factoryMap = (HashMap) this.metadata;
            Supplier mediaSourceSupplier = (Supplier) factoryMap.get(index);
            if (mediaSourceSupplier == null) {
                // panel must hold the data source factory whenever a new supplier has to be made.
                androidx.media3.datasource.DataSource.Factory dataSourceFactory = Preconditions.checkNotNull((androidx.media3.datasource.DefaultDataSource.Factory) this.panel);
                switch (index) {
                    case 0: // DASH
                        Class<? extends MediaSourceFactory> dashClass = Class.forName("androidx.media3.exoplayer.dash.DashMediaSource$Factory")
                                .asSubclass(MediaSourceFactory.class);
                        Supplier dashSupplier = new ReflectiveFactorySupplier(dashClass, dataSourceFactory, (byte) 0);
                        factoryMap.put(index, dashSupplier);
                        mediaSourceSupplier = dashSupplier;
                        break;
                    case 1: // SmoothStreaming
                        Class<? extends MediaSourceFactory> smoothClass = Class.forName("androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory")
                                .asSubclass(MediaSourceFactory.class);
                        Supplier smoothSupplier = new ReflectiveFactorySupplier(smoothClass, dataSourceFactory, (byte) 1);
                        factoryMap.put(index, smoothSupplier);
                        mediaSourceSupplier = smoothSupplier;
                        break;
                    case 2: // HLS
                        Class<? extends MediaSourceFactory> hlsClass = Class.forName("androidx.media3.exoplayer.hls.HlsMediaSource$Factory")
                                .asSubclass(MediaSourceFactory.class);
                        Supplier hlsSupplier = new ReflectiveFactorySupplier(hlsClass, dataSourceFactory, (byte) 2);
                        factoryMap.put(index, hlsSupplier);
                        mediaSourceSupplier = hlsSupplier;
                        break;
                    case 3: // RTSP
                        Class<? extends MediaSourceFactory> rtspClass = Class.forName("androidx.media3.exoplayer.rtsp.RtspMediaSource$Factory")
                                .asSubclass(MediaSourceFactory.class);
                        // The RTSP supplier is built without the data source factory.
                        Supplier rtspSupplier = new NoArgFactorySupplier(rtspClass, (byte) 2);
                        factoryMap.put(index, rtspSupplier);
                        mediaSourceSupplier = rtspSupplier;
                        break;
                    case 4: // Progressive
                        Supplier progressiveSupplier = new ProgressiveFactorySupplier(this, dataSourceFactory, (byte) 1);
                        factoryMap.put(index, progressiveSupplier);
                        mediaSourceSupplier = progressiveSupplier;
                        break;
                    default:
                        // An index outside 0..4 is reported as "Unrecognized contentType: "
                        // followed by the index.
                        Checks.illegalState(StringUtils2.appendInt(index, "Unrecognized contentType: "));
                        mediaSourceSupplier = null;
                }
            }

            // The supplier is cached, but the factory it yields is configured and stored in items,
            // so later calls for this index return the same object without configuring it again.
            MediaSourceFactory mediaSource = (MediaSourceFactory) mediaSourceSupplier.get();
            DrmProvider drmSessionManager = (DrmProvider) this.style;
            if (drmSessionManager != null) {
                mediaSource.setDrmProvider(drmSessionManager);
            }
            mediaSource.setLoadErrorPolicy((LoadErrorPolicy) this.graph);
            mediaSource.configureSubtitles();
            mediaSource.configureExtraction();

            factories.put(index, mediaSource);
            return mediaSource;
        } catch (Throwable thrown) {
            // Any failure, including ClassNotFoundException from Class.forName, is rethrown
            // unchanged through sneakyThrow without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fills a messaging request bundle: scope is "*", sender and subtype both get s, and app,
     * platform and version fields are added. source is the app handle, items the package metadata,
     * metadata the installations API, and style and graph are lazy heartbeat and user-agent
     * providers. The API key is added only when z is true.
     */
    public void setDefaultAttributes(String s, Bundle bundle, boolean z) throws ExecutionException, InterruptedException {
        bundle.putString("scope", "*");
        bundle.putString("sender", s);
        bundle.putString("subtype", s);
        AppInstance b = (AppInstance) this.source;
        b.ensureNotDeleted();
        bundle.putString("gmp_app_id", b.options.applicationId);
        bundle.putString("gmsv", Integer.toString(((PackageMetadata) this.items).gmsVersionCode()));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((PackageMetadata) this.items).appVersionCode());
        PackageMetadata c = (PackageMetadata) this.items;
        String versionName;
        // The version name is loaded lazily under the package metadata object's lock, so
        // concurrent callers load it once.
        synchronized (c) {
            if (c.appVersionName == null) {
                c.loadVersionInfo();
            }
            versionName = c.appVersionName;
        }
        bundle.putString("app_ver_name", versionName);
        AppInstance b1 = (AppInstance) this.source;
        b1.ensureNotDeleted();
        String b2 = b1.name;
        String encodedPayload;
        try {
            // The app name is sent as a Base64 SHA-1 digest; if SHA-1 is unavailable, the text
            // "[HASH-ERROR]" is sent instead.
            encodedPayload = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(b2.getBytes()), 11);
        } catch (NoSuchAlgorithmException e) {
            encodedPayload = "[HASH-ERROR]";
        }
        bundle.putString("firebase-app-name-hash", encodedPayload);
        if (z) {
            AppInstance b3 = (AppInstance) this.source;
            b3.ensureNotDeleted();
            bundle.putString("Goog-Api-Key", b3.options.apiKey);
        }
        try {
            // The installation auth token is awaited. An empty token is only logged, and a failure
            // to get it is logged without stopping the bundle, while the installation id below is
            // awaited separately.
            String a = ((AuthTokenResult) TaskAwait.await(((Installations) (InstallationsApi) this.metadata).getToken())).token;
            if (!TextUtils.isEmpty(a)) {
                bundle.putString("Goog-Firebase-Installations-Auth", a);
            } else {
                Log.w("FirebaseMessaging", "FIS auth token is empty");
            }
        } catch (ExecutionException | InterruptedException e2) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e2);
        }
        bundle.putString("appid", (String) TaskAwait.await(((Installations) (InstallationsApi) this.metadata).getId()));
        bundle.putString("cliv", "fcm-25.1.3");
        // The heartbeat and user-agent headers are added only when both lazy providers return a
        // value.
        HeartBeatSource heartBeatSource = (HeartBeatSource) ((LazyProvider) this.style).get();
        UserAgentSource userAgentSource = (UserAgentSource) ((LazyProvider) this.graph).get();
        if (heartBeatSource != null && userAgentSource != null) {
            HeartBeatTracker tracker = (HeartBeatTracker) heartBeatSource;
            int logType;
            int heartBeatCode;
            synchronized (tracker) {
                long currentTimeMillis = System.currentTimeMillis();
                HeartBeatStore store = (HeartBeatStore) tracker.storageProvider.get();
                boolean shouldSend;
                synchronized (store) {
                    // The store decides, under its own lock, whether a heartbeat is due for the
                    // global key at this moment. When it is, the current date is submitted to the
                    // store's writer and the code becomes 3; otherwise it is 1.
                    shouldSend = store.shouldSend(HeartBeatStore.globalKey, currentTimeMillis);
                }
                logType = 1;
                if (shouldSend) {
                    synchronized (store) {
                        String date = HeartBeatStore.formatDate(System.currentTimeMillis());
                        store.writer.submit(new StoreDateTask(store, date));
                    }
                    heartBeatCode = 3;
                } else {
                    heartBeatCode = 1;
                }
            }
            // Only code 3 reaches the header step, giving log type 2 together with the user-agent
            // string; code 1 adds no heartbeat headers.
            if (heartBeatCode != 1) {
                if (heartBeatCode != 1) {
                    if (heartBeatCode != 2) {
                        if (heartBeatCode != 3) {
                            throw null;
                        }
                        logType = 2;
                    }
                } else {
                    logType = 0;
                }
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(logType));
                bundle.putString("Firebase-Client", userAgentSource.getUserAgent());
            }
        }
    }

    /**
     * Holds codec setup inputs: the codec descriptor in source, the MediaFormat in items, the
     * track format in panel, the output Surface in graph, the MediaCrypto in style and the options
     * in metadata. Nothing is checked here.
     */
    public GraphContext(MediaCodecInfo codecInfo, MediaFormat mediaFormat, Format format, Surface surface, MediaCrypto crypto, CodecSpec options) {
        this.source = codecInfo;
        this.items = mediaFormat;
        this.panel = format;
        this.graph = surface;
        this.style = crypto;
        this.metadata = options;
    }

    /**
     * Leaves every slot null, for callers that fill in only the fields they need, such as the
     * setters used before addMetadata and build.
     */
    public GraphContext() {}

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so a checked Throwable passes through as if unchecked. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)", although the
        // method never returns.
        throw (T) thrown;
    }
}
