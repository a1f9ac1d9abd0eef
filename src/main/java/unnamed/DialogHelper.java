package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.text.MessageFormat;
import java.util.List;

public final class DialogHelper {
    private DialogHelper() {}

    /**
     * Puts the views side by side in one new row of container, each taking weight of it, with the
     * given margins and height (pixels or a LayoutParams constant); padding is the row's padding.
     */
    public static void addRow(ViewGroup container, List views, float weight, ViewGroup.MarginLayoutParams margins, int height, int padding) {
        LinearLayout row = new LinearLayout(container.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(padding, padding, padding, padding);
        for (Object o : views) {
            View view = (View) o;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, weight);
            params.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            row.addView(view, params);
        }
        container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** An empty SVG canvas of that size. */
    public static String getBitmapSize(int width, int height) {
        return "<svg width=\"" + width + "\" height=\"" + height + "\" ></svg>";
    }

    /** The tutor's extra instructions as a prompt sentence, or "" when there are none. */
    public static String formatExtra(String extra) {
        if (extra == null || extra.trim().isEmpty()) {
            return "";
        }
        return MessageFormat.format("Also keep to the following: ```{0}```.", extra.trim());
    }

    /** The tutor prompt for a learner who has seen the answer of a lesson-test question. */
    public static String buildPrompt(TopicItem lecture, Question question, String learnerName) {
        return MessageFormat.format("Your name is {0}. \nYou are a personal tutor to a learner whose name is {1}. The learner is taking a quiz and is currently attempting this question in triple backticks: ```{2}```. The learner has submitted and has seen the correct answer.\nThe subject of the quiz is {3}. The current topic the learner is studying is {4}.\nYour task is strictly to help the learner understand the question and its answer. If the request of the learner is not relevant to the question or topic, tell them to focus on it.\nYou should try to address the learner by their name when necessary.\n\n",
                AppConfig.defaultAuthor, learnerName, question.toPlainText(), lecture.parent.title, lecture.getBreadcrumb());
    }
}
