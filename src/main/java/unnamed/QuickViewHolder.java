package unnamed;

import android.util.Pair;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The quick view of a quiz: one numbered marker per question and subject, the attempted count,
 * and the bottom sheet that shows them.
 */
public final class QuickViewHolder {
    /** Marker size and margin in dp. */
    public static final int itemSize = 44;
    public static final int itemMargin = 4;

    public Object callback;
    public BaseTextHelper helper;
    public LinearLayout root;
    public TextView attemptedLabel;
    public ViewGroup itemContainer;
    public String currentSubject = "";
    public QuestionMarkerView focused;
    public LinkedHashMap<String, ArrayList<QuestionMarkerView>> markers = new LinkedHashMap<>();
    public TouchCancelDialog dialog;

    /** Answered questions and all questions of the attempt. */
    public final Pair<Integer, Integer> attemptedSummary() {
        AttemptResult attempt = ((QuizPresenter) helper.owner).host.getAttempt();
        int answered = 0;
        int total = 0;
        for (QuestionSet set : attempt.sets.values()) {
            if (set.questions == null) {
                continue;
            }
            for (Object q : set.questions) {
                total++;
                if (((Question) q).isAnswered()) {
                    answered++;
                }
            }
        }
        return new Pair<>(answered, total);
    }

    /**
     * Brings the marker of question number (1-based) of subject up to date and the attempted count
     * with it; with showMark the marker also shows the question's score and time.
     */
    public final void update(String subject, int number, Question question, boolean showMark) {
        ArrayList<QuestionMarkerView> list = markers.get(subject);
        if (list != null && number >= 1 && number <= list.size()) {
            QuestionMarkerView marker = list.get(number - 1);
            marker.setAttempted(question.isAnswered());
            marker.setAddMark(showMark);
            if (showMark) {
                marker.setScore((float) question.score());
                marker.setTimeSpent(question.status);
            }
            marker.invalidate();
        }
        if (attemptedLabel != null) {
            Pair<Integer, Integer> summary = attemptedSummary();
            attemptedLabel.setText(summary.first + "/" + summary.second);
        }
    }
}
