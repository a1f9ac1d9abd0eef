package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class SubjectSelectionView {
    public Context context;
    public View rootView;
    public Spinner subjectSpinner;
    public Spinner topicSpinner;
    public TextView summaryText;
    public QuizRequest subjectData;
    public ArrayList selectedItems;
    public LabelItem filter;

    /**
     * Stores the chosen items as the filter tags and shows "All" when the count equals the number
     * of entries, else the count, e.g. 3 of 10 shows "3 selected".
     */
    public final void updateSelectionSummary(List items) {
        filter.tags = items;
        int selectedCount = items.size();
        int totalCount = subjectData.topics.length;

        TextView textView = summaryText;

        // Only counts are compared, so equal sizes show "All" even if the items differ from the
        // entries.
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
