/*
 * Holds the widgets and data of one subject card, and records the topics picked for it while
 * showing a short count summary.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class SubjectSelectionView {
    public Context context;
    public View root;
    public Spinner yearSpinner;
    public Spinner questionCountSpinner;
    public TextView topicValue;
    public QuizRequest subject;
    public ArrayList yearOptions;
    public LabelItem item;

    /**
     * Stores items as the card's tags, then compares only sizes: equal to the subject's topic
     * count shows "All", otherwise something like "2 selected". An empty list for a subject with
     * no topics shows "All".
     */
    public final void setTopics(List items) {
        item.tags = items;
        int selectedCount = items.size();
        int totalCount = subject.topics.length;

        TextView textView = topicValue;

        if (selectedCount == totalCount) {
            textView.setText(
                    "All"
            );
            return;
        }
        textView.setText(
                selectedCount +
                        " selected"
        );
    }
}
