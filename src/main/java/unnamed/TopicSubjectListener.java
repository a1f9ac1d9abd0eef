/*
 * Reacts to a subject picked in a spinner by asking the target, cast to GraphContext, to show that
 * subject's topic analysis.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import java.util.ArrayList;

/** Subject spinner of the topic analysis: kind 0 shows the topic tables of the subject picked. */
public final class TopicSubjectListener implements AdapterView.OnItemSelectedListener {
    public final byte kind;
    public final Object target;
    public final ArrayList<String> items;

    public TopicSubjectListener(Object target, ArrayList<String> items, byte kind) {
        this.kind = kind;
        this.target = target;
        this.items = items;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Every kind takes the default branch, and position indexes items, so items must list the
        // subjects in the spinner's order.
        switch (kind) {
            default:
                ((GraphContext) target).showTopicAnalysis(items.get(position));
                break;
        }
    }

    /**
     * Clearing the selection leaves the analysis on screen as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
