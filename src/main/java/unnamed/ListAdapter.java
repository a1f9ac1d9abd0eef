/*
 * Backs a recycler list that shows study-plan activities when kind is 0 and past exam results for
 * any other kind, switching each adapter callback on that byte. The owner sets items, and
 * optionally showExamType, before the list binds; getItemCount reads items directly, so items must
 * be assigned first. Result rows get a score with percentage, duration, date, per-subject
 * breakdown, mode and optional exam type. Study-plan rows get a time estimate and a status label
 * whose text and fill color depend on completion and the flag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvotro.nicev.NiceRoundLabel;
import com.gallatec.examsprep.bece.R;
import com.qualera.db.ResultTable;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class ListAdapter extends DownloadCallback {
    // Result list: show the exam type; study plan: unfinished items are pending rather than overdue
    public boolean showExamType;
    /**
     * An ArrayList of ActivityItem for kind 0, ResultTable rows otherwise; null until the owner
     * assigns it.
     */
    public List items;
    public final byte kind;

    public ListAdapter(byte i) {
        this.kind = i;
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0:
                return ((ArrayList) items).size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder viewHolder, int i) {
        switch (kind) {
            case 0:
                bindStudyPlanItem((QuizViewHolder) viewHolder, i);
                return;
            default: {
                String p;
                ResultViewHolder holder = (ResultViewHolder) viewHolder;
                ResultTable result = (ResultTable) items.get(i);
                // A zero total mark would make the division meaningless, so the percentage falls
                // back to 0%; for example score 45 of mark 60 gives 75 before formatting.
                if (result.totalMark > 0.0d) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(MathParser.formatNumber(5, (result.totalScore * 100.0d) / result.totalMark));
                    sb.append("%");
                    p = sb.toString();
                } else {
                    p = "0%";
                }
                int score = FileUtils.roundToInt(result.totalScore);
                int mark = FileUtils.roundToInt(result.totalMark);
                // Builds text like "Score: 45/60 (75%)" from the rounded score and mark, the
                // percentage string and a closing parenthesis.
                p = StringFormatter.appendToString(new StringBuilder("Score: ").append(score).append("/").append(mark).append(" ("), p, ")");
                holder.scoreBox.setText(p);
                // The displayed number is one-based, so position 0 shows #1.
                holder.numberBox.setText("#" + (i + 1));
                holder.timeBox.setText("Time: " + ClassroomHelper.formatDuration(result.totalTimeSpent).trim());
                // entryDate is in seconds and is multiplied by 1000 to get the milliseconds Date
                // expects; the 1000L keeps the product in long arithmetic.
                holder.dateBox.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(new Timestamp(result.entryDate * 1000L).getTime())));
                // The plural comes from subjectList's size, not from the comma split below.
                String plural = result.subjectList().size() > 1 ? "s" : "";
                TextView textView = holder.subjectsBox;
                StringBuilder subjectsText = new StringBuilder(StringFormatter.join3("Subject", plural, ": "));
                String[] subjects = result.subjects.split(",");
                String[] scores = result.scores.split(",");
                String[] marks = result.marks.split(",");
                // The scores count drives the loop, so subjects and marks need at least as many
                // comma-separated entries or indexing throws.
                int length = scores.length;
                ArrayList entries = new ArrayList();
                for (int index = 0; index < length; index++) {
                    entries.add(subjects[index] + ": " + scores[index] + "/" + marks[index]);
                }
                // Joins entries with ", " and no trailing separator; with no entries the text is
                // just the label.
                StringBuilder joined = new StringBuilder();
                Iterator it = entries.iterator();
                if (it.hasNext()) {
                    while (true) {
                        joined.append((CharSequence) it.next());
                        if (!it.hasNext()) {
                            break;
                        }
                        joined.append((CharSequence) ", ");
                    }
                }
                subjectsText.append(joined.toString());
                textView.setText(subjectsText.toString());
                holder.modeBox.setText("Mode: " + result.examMode);
                // The field is cleared when the flag is off because holders are reused and would
                // otherwise keep a previous row's exam type.
                if (showExamType) {
                    holder.examTypeBox.setText("Exam Type: " + result.examType);
                    return;
                } else {
                    holder.examTypeBox.setText("");
                    return;
                }
            }
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (kind) {
            case 0:
                // Each kind inflates its own row layout without attaching it, since the recycler
                // attaches rows itself.
                return new QuizViewHolder(this, (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lecture_study_plan_adapter, viewGroup, false));
            default:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.result_history_adapter, viewGroup, false);
                return new ResultViewHolder(this, inflate);
        }
    }

    public void bindStudyPlanItem(QuizViewHolder quizViewHolder, int i) {
        ActivityItem item = (ActivityItem) ((ArrayList) items).get(i);
        int minutes = item.estimatedTime;
        // Only values above 1 get the plural: 2 shows "~ 2 mins", while 1 and 0 show "min".
        String plural = minutes > 1 ? "s" : "";
        TextView textView = quizViewHolder.timeBox;
        NiceRoundLabel itemBox = quizViewHolder.statusBox;
        textView.setText("~ " + minutes + " min" + plural);
        quizViewHolder.titleBox.setText(item.label);
        // Completed wins; otherwise the flag picks Pending on gray when true or Overdue on orange
        // when false, and completed rows use green.
        itemBox.setText(item.completed.booleanValue() ? "Completed" : showExamType ? "Pending" : "Overdue");
        int colorId = item.completed.booleanValue() ? R.color.colorGreenTheme : showExamType ? R.color.colorGrayTheme : R.color.colorOrangeTheme;
        itemBox.setFillColor(itemBox.getContext().getColor(colorId));
        quizViewHolder.subjectBox.setText(item.subject);
        quizViewHolder.topicBox.setText(item.topic);
        // Set on every bind because the same holder may be reused for a different position.
        quizViewHolder.position = i;
    }
}
