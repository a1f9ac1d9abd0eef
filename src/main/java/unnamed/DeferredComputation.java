/*
 * Computes one of several results on demand, chosen by the kind byte fixed at construction. The
 * payload's type must match that kind, or the cast in get throws ClassCastException. Kind 0
 * renders a bookmarked question as HTML, 1 and 2 build Guava multimaps, 3 rebuilds an attempt
 * result from saved answers, and 4 creates an ordered multiset. Kind 5 totals lecture activity per
 * class, 6 draws a progress analysis page with two charts, 7 assembles a mock result for a running
 * round, and any other kind loads a schedule. Nothing is cached, so each call to get repeats the
 * work, including database reads and chart rendering.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.MultimapBuilder;
import com.gallatec.qualera.ResultHistoryActivity;
import com.qualera.db.AppDB;
import com.qualera.db.BookmarkTable;
import com.qualera.db.LectureActivityDao_Impl;
import com.qualera.db.LectureActivityTable;
import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.Seconds;
import org.w3c.dom.Element;

public final class DeferredComputation implements Supplier
{
    public final Object payload;
    public final byte kind;

    public DeferredComputation(Object v, byte mode)
    {
        kind = mode;
        payload = v;
    }

    @Override
    public final Object get()
    {
        switch(kind)
        {
            case 0:
            {
                // Looks up the bookmark's content by name; when no content matches, the preview is
                // an empty string.
                BookmarkTable bm = (BookmarkTable) this.payload;
                ContentConfig config = ContentRegistry.getInstance().findContent(bm.contentName);

                if (config != null) {
                    QuizRequest subject;
                    // Subjects come from the objective list when examType equals "Objective" in
                    // any letter case, and from the theory list otherwise.
                    if (bm.examType.equalsIgnoreCase("Objective"))
                        subject = config.objectiveSubjects.findSubject(bm.subject);
                    else
                        subject = config.theorySubjects.findSubject(bm.subject);

                    // The bookmark's season is written onto the subject request before the
                    // question set is built from that request.
                    subject.season = bm.season;

                    QuestionSet parsed = new QuestionSet(subject, false, false, true);

                    Question target = null;

                    String expected = bm.questionID;

                    for(Question q : (List<Question>) parsed.questions) {
                        // Both ids are normalised the same way: slashes and backslashes become >
                        // and spaces are dropped. They are then compared ignoring case, so "2019/Q
                        // 5" and "2019\q5" become "2019>Q5" and "2019>q5", which match.
                        String processed = expected.replace("/", ">").replace("\\", ">").replace(" ", "");
                        String id = q.questionId.replace("/", ">").replace("\\", ">").replace(" ", "");

                        if(processed.equalsIgnoreCase(id)) {
                            target = q; break;
                        }
                    }

                    StringBuilder output = new StringBuilder();
                    // The heading reads subject > season > question number, for example "Physics >
                    // 2019 > 5".
                    output.append("<h4>").append(bm.subject + " > " + bm.season + " > " + bm.questionNo).append("</h4>");

                    // If no question matched, the preview is an empty string.
                    if (target == null) return "";
                    output.append(target.toHtml());
                    // The heading and the question's HTML go through the report template together.
                    return ReportHtml.renderTemplate(output.toString());
                }
                return "";
            }
            case 1:
                // Kinds 1 and 2 only finish the payload builder, giving a list multimap or a set
                // multimap.
                return ((MultimapBuilder.ListMultimapBuilder)this.payload).build();
            case 2:
                return ((MultimapBuilder.SetMultimapBuilder)this.payload).build();
            case 3:
            {
                // Rebuilds a full attempt result from a saved attempt. It makes one question set
                // per subject, in subjectOrder's order, and copies each saved answer back onto its
                // question.
                AttemptState s = (AttemptState) this.payload;
                ArrayList keys = s.subjectOrder;
                LinkedHashMap map = s.subjectStats;
                ContentConfig c = ContentRegistry.getInstance().findContent(s.examName);

                // An exam name with no matching content falls back to the default content.
                if(c == null) c = ContentRegistry.getInstance().getDefaultContent();

                AttemptInfo subjects = c.objectiveSubjects;

                // Objective or theory is decided from the first subject's result alone, so
                // subjectOrder must not be empty and every subject is looked up in the same list.
                if (!((SubjectResult) map.get(keys.get(0))).isObjective) {
                    subjects = c.theorySubjects;
                }

                Map<String, List> preresponse = new HashMap<>();

                for (String key : (List<String>) keys) {
                    List responseList = ((SubjectResult) map.get(key)).questionResults;

                    List stringResponses = (List) responseList.stream()
                            .map(new FieldMapper((byte) 2))
                            .collect(Collectors.toList());

                    preresponse.put(key, stringResponses);
                }

                ArrayList<QuestionSet> result = new ArrayList<>();

                for (String key : (List<String>) keys) {
                    SubjectResult resp = (SubjectResult) map.get(key);
                    QuizRequest request = subjects.findSubject(resp.name);
                    // The request is reset to a fresh picked list and to its default topics and
                    // subset, so values from earlier use of the same request are overwritten.
                    request.pickedQuestions = new ArrayList<>();
                    request.selectedTopics = request.defaultTopics;
                    request.season = request.defaultSubset;

                    ArrayList responses = resp.questionResults;

                    Element prev = request.buildQuestionElement((List) responses.stream()
                            .map(new FieldMapper((byte) 4))
                            .collect(Collectors.toList()));

                    QuestionSet questionSet = new QuestionSet(request, prev, false, false, true, false);

                    // Question j of the set is paired with saved result j, so the set needs at
                    // least as many questions as there are results.
                    for (int j = 0; j < responses.size(); j += 1) {
                        Question q = (Question) questionSet.questions.get(j);

                        int temp = j;

                        // Each saved result is read as a map with keys id, uans, view, attime and
                        // time; view and time must be integer text, or parseInt throws
                        // NumberFormatException.
                        HashMap rmap = ((QuestionResult) responses.get(temp)).toMap();

                        q.questionId = rmap.get("id").toString();
                        q.response = rmap.get("uans").toString();
                        q.sequence = Integer.parseInt(rmap.get("view").toString());
                        q.attemptTime = FileUtils.toInt(rmap.get("attime").toString());
                        q.status =Integer.parseInt(rmap.get("time").toString());

                        // A saved option order is restored only when the map has optshuffle and
                        // the question has at least one option; an empty saved list gives an empty
                        // order array.
                        if (rmap.containsKey("optshuffle")) {
                            if (q.optionCount >= 1) {
                                int[] orderArray;
                                List<Object> order = (List<Object>) rmap.get("optshuffle");
                                int len = order.size();

                                if (len == 0)
                                    orderArray = new int[0];
                                else {
                                    int[] orderIntArray = new int[len];

                                    for (int k = 0; k < len; k++)
                                        orderIntArray[k] = FileUtils.toInt(order.get(k));

                                    orderArray = orderIntArray;
                                }

                                q.optionOrder = NumberHelper.toIntegerArray(orderArray);
                                q.shuffleOptions();
                            }
                        }
                    }

                    result.add(questionSet);
                }

                // The result carries the attempt's total time, exam mode, content name and answer
                // time; the candidate name is set afterwards.
                AttemptResult report = new AttemptResult(result, s.totalTime, s.examMode, c.contentName, s.answerTime);
                report.candidateName = s.user;
                return report;
            }
            case 4:
                // Creates an empty TreeMultiset ordered by the payload comparator.
                return com.google.common.collect.TreeMultiset.create((Comparator) this.payload);
            case 5:
            {
                // Maps each class name to its topic items and returns per-class totals built from
                // every stored lecture activity row.
                HashMap<String, List<TopicItem>> materials = (HashMap<String, List<TopicItem>>)this.payload;
                HashMap<String, ClassStats> info = new HashMap<>();

                HashMap<String, String> reverseLookup = new HashMap<>();
                // The reverse map sends each item's cache name to its class; when two classes
                // share a cache name, the class iterated later wins.
                for(String name : materials.keySet())
                {
                    for(TopicItem item: materials.get(name))
                        reverseLookup.put(item.getCacheName(), name);
                    ClassStats stats = new ClassStats();
                    stats.materialCount = materials.get(name).size();
                    info.put(name, stats);
                }

                List<LectureActivityTable> activities =
                        ((LectureActivityDao_Impl) AppDB.getDatabase().getLectureActivityDao()).getAll();

                for(LectureActivityTable activity : activities)
                {
                    String code = activity.materialCode;
                    // Activity rows whose material code belongs to no class are ignored.
                    if(!reverseLookup.containsKey(code)) continue;

                    String id = reverseLookup.get(code);
                    ClassStats stats = info.get(id);
                    // Accumulate the values
                    stats.completionLevel += activity.completionLevel;
                    stats.timeSpent += activity.timeSpent;
                    stats.activeTimeSpent += activity.activeTimeSpent;
                }

                // Only completionLevel is averaged, and it is divided by the class's material
                // count rather than by the number of activity rows, so materials with no activity
                // count as zero. For example, 3 materials with levels 100 and 50 give 150 / 3 =
                // 50. Time totals stay as sums.
                for(ClassStats stats: info.values())
                {
                    int count = stats.materialCount;
                    // Classes with no materials are skipped, so no division by zero happens.
                    if(count == 0) continue;

                    // Finish processing the average by dividing
                    stats.completionLevel /= count;
                }

                return info;
            }
            case 6:
            {
                // Builds an HTML analysis of the results in the activity's adapter: an overall
                // score chart with a summary table, then a chart and a table per subject.
                ResultHistoryActivity act = (ResultHistoryActivity)this.payload;

                int DEFAULT_VALUE = ResultHistoryActivity.DEFAULT_VALUE;

                List resultsList = act.resultAdapter.items;

                // Fewer than two results give only a message and a false flag.
                if(resultsList.size() < 2)
                    return new AnalysisResult("There is no sufficient data to analyze.", false);
                else {
                    // A copy is sorted by the LongMapper kind 0 key, so the adapter's own list
                    // keeps its order.
                    ArrayList results = new ArrayList<>(resultsList);
                    results.sort(Comparator.comparingLong(new LongMapper((byte) 0)));

                    List scoresD = (List) results.stream()
                            .map(new FieldMapper((byte) 23))
                            .collect(Collectors.toList());

                    // scores is copied before scoresD is sorted, so it keeps the attempt order and
                    // is what gets plotted.
                    ArrayList scores = new ArrayList<>(scoresD);

                    Collections.sort(scoresD);

                    List<String> fields = Arrays.asList("Name", "Value");
                    LinkedHashMap fieldObj = ImageEncoder.buildScoreSummary(results);
                    PlotBuilder plotter = new PlotBuilder();
                    ChartRenderer chart = plotter.renderer;
                    ((AxisStyle) chart.scale).labelsAtEdge = true;
                    chart.applyTheme(!AppUtils.isDarkMode());

                    ArrayList<Double> attemptNumbers = new ArrayList<>();

                    for (int i = 0; i < scores.size(); i += 1)
                        attemptNumbers.add(i + 1.0);

                    ChartDataSet scoreSet = plotter.addSeries(attemptNumbers, scores);
                    scoreSet.lineWidth = 2;
                    scoreSet.fillAlpha = 20;
                    plotter.applyStyle(6);
                    // The x axis runs from 0.5 to the attempt count times 1.1, rounded up, and its
                    // step is rounded up to a whole number; 5 attempts give 5.5, so the axis ends
                    // at 6.
                    AxisScale range = AxisScale.forRange(0.5f, scores.size() * 1.1f, 10, false);
                    range.min = 0.5f;
                    range.max = (float)Math.ceil(scores.size() * 1.1f);
                    range.setStep((float)Math.ceil(range.step));
                    ((ChartAxis) chart.xAxis).applyRange(range);
                    ((ChartAxis) chart.xAxis).title = "Practice Number";
                    ((ChartAxis) chart.yAxis).title = "Score";

                    // The chart is rendered at 1000 by 600, turned into a data URI and embedded in
                    // an img tag.
                    String imgData = ImageEncoder.bitmapToDataUri(chart.render(chart.computeBounds(1000.0f, 600.0f), 1000, 600, 1.0f));
                    String aggregateChart = "<div><img src=\"" + imgData + "\" ></img></div>";

                    String aggregateSummary = "<div>" + ComparatorUtils.htmlTable(fields, fieldObj, false) + "</div>";
                    String aggregateAnalysis = "<h3>Aggregate Analysis</h3>" + aggregateChart + aggregateSummary;

                    // Per-subject points come from collectSubjectScores, and each subject becomes
                    // its own series.
                    HashMap analysis = ImageEncoder.collectSubjectScores(results, true);
                    List<String> keys = new ArrayList<>(analysis.keySet());

                    PlotBuilder plotter2 = new PlotBuilder();
                    ChartRenderer chart2 = plotter2.renderer;
                    ((AxisStyle) chart2.scale).labelsAtEdge = true;
                    chart2.applyTheme(!AppUtils.isDarkMode());
                    int index = 0;
                    int globalNum = 0;

                    for (String subject : keys) {
                        Collection entry = (List) analysis.get(subject);

                        // FieldMapper kind 21 gives the x values and kind 22 gives the scores.
                        List subData = (List) entry.stream()
                                .map(new FieldMapper((byte) 21))
                                .collect(Collectors.toList());

                        List subScores = (List) entry.stream()
                                .map(new FieldMapper((byte) 22))
                                .collect(Collectors.toList());


                        ChartDataSet dataSet = plotter2.addSeries(subData, subScores);

                        // Each series takes the colour for its position in the key list.
                        dataSet.fillColor = ChartUtils.colorAt(index);
                        dataSet.color = ChartUtils.colorAt(index);
                        dataSet.pointColor = ChartUtils.colorAt(index);
                        dataSet.pointStrokeWidth = 2.0f;
                        dataSet.pointRadius = 4.0f;
                        dataSet.lineWidth = 2;
                        dataSet.fillAlpha = 20;
                        dataSet.label = subject;
                        index = index + 1;
                        // globalNum keeps the largest x value over all subjects, truncated to an
                        // int, and sizes the shared x axis.
                        globalNum = (int) Math.max(globalNum, ((Double) Collections.max(subData)).doubleValue());
                    }

                    ((LegendStyle) chart2.legend).visible = true;

                    plotter2.applyStyle(6);

                    AxisScale xRange = AxisScale.forRange(0.5f, globalNum * 1.1f, 10, false);
                    xRange.min = 0.5f;
                    xRange.setStep((float)Math.ceil(xRange.step));
                    ((ChartAxis) chart2.xAxis).applyRange(xRange);

                    AxisScale yrange = ((ChartAxis) chart2.yAxis).computeRange();
                    // The automatic y range has its maximum raised by 30 percent, so 80 becomes
                    // 104, leaving space above the highest point.
                    yrange.max *= 1.30f;
                    ((ChartAxis) chart2.yAxis).applyRange(yrange);
                    ((ChartAxis) chart2.xAxis).title = "Practice Number";
                    ((ChartAxis) chart2.yAxis).title = "Score";

                    String subjectImgData = ImageEncoder.bitmapToDataUri(chart2.render(chart2.computeBounds(1000.0f, 600.0f), 1000, 600, 1.0f));
                    String subjectChart = "<div><img src=\"" + subjectImgData + "\" ></img></div>";

                    String tagline = " ";
                    String subjectAnalysis = "<h3>Subject Analysis</h3>" + subjectChart +
                            tagline + ImageEncoder.buildSubjectHtml(results, "Score", true);
                    String content = aggregateAnalysis + subjectAnalysis;
                    // Both sections are wrapped into one page titled Analysis and returned with a
                    // true flag.
                    String ret = ComparatorUtils.wrapPage(content, ComparatorUtils.pageHeader("Analysis"));

                    return new AnalysisResult(ret, true);
                }
            }
            case 7:
            {
                // Builds a mock-exam result for the round on the handler's screen, using the
                // default content's objective subjects.
                RoundState s = ((RoundStartHandler)this.payload).screen.round;

                AttemptInfo root = ContentRegistry.getInstance().getDefaultContent().objectiveSubjects;

                List<String> subjects = s.roundTable.getSubjectList();

                // The competition field is JSON whose questions entry is itself a JSON string, so
                // Gson parses it a second time into subject names mapped to question id lists.
                Map<String, Object> competition = AppConfig.gson.fromJson(s.competition, new LinkedHashMap<String, Object>().getClass());
                Map<String, List<Integer>> questionIds = AppConfig.gson.fromJson((String)competition.get("questions"),
                        new LinkedHashMap<String, List<Integer>>().getClass());

                // Only subjects listed by the round table are kept, in that table's order.
                Map<String, List<Integer>> questions = new LinkedHashMap<>();
                for(String subject : subjects) {
                    questions.put(subject, (List) questionIds.get(subject));
                }
                // Generating the result
                ArrayList<QuestionSet> sets = new ArrayList<>();
                for(String name: subjects) {
                    QuizRequest set = root.findSubject(name);

                    set.pickedQuestions = new ArrayList<>();
                    set.selectedTopics = set.defaultTopics;
                    set.season = set.defaultSubset;

                    List<Integer> ids = questions.get(name);

                    Element oldSet = set.buildQuestionElement(ids);

                    QuestionSet paper = new QuestionSet(set, oldSet, true, true, false, true);

                    sets.add(paper);
                }

                Seconds consumed = Seconds.secondsBetween(s.getStartTime(), DateTime.now());
                int seconds = consumed.getSeconds();

                // Time used is the seconds elapsed since the session started.
                AttemptResult output = new AttemptResult(sets, s.duration, "Mock", root.syllabus.contentName, seconds);
                output.candidateName = UserTable.getInstance().name;
                return output;
            }
            default:
                // Any kind not handled above loads the schedule for the payload's education level.
                return AppData.loadSchedule((EducationLevel) this.payload);
        }
    }
}
