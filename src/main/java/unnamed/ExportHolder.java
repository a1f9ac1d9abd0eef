/*
 * Builds the screen for a material the app cannot show: createView lays out a centred message and
 * an Export button, and bind then fills the message for one lecture and registers the result
 * callback under request code 83. createView must run before bind, because bind writes into
 * messageView. The bound lecture stays in lecture until release clears it, so the callback and the
 * button's handler can reach it after bind returns.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatec.qualera.ClassroomSubjectActivity;

/**
 * Stands for a material of a kind the app cannot show: it offers to export the file, which the
 * user saves where another app can open it (request code 83, written by ChoiceCallback kind 5).
 */
public final class ExportHolder extends ContentView {
    public TopicItem lecture;
    public TextView messageView;

    public ExportHolder(ClassroomSubjectActivity activity) {
        super(activity);
    }

    @Override
    public final View createView() {
        ClassroomSubjectActivity host = (ClassroomSubjectActivity) activity;
        LinearLayout layout = new LinearLayout(host);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp turned into pixels with the screen density; at density 2.0 this is 32 px on each
        // side.
        int padding = (int) (16 * host.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        messageView = new TextView(host);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button exportButton = new Button(host);
        exportButton.setText("Export");
        // The button's taps go through ClickDispatchListener kind 0x12, which gets this holder.
        exportButton.setOnClickListener(new ClickDispatchListener(this, (byte) 0x12));
        layout.addView(exportButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public final void bind(TopicItem item) {
        lecture = item;
        // The message quotes the display name and gives the extension in brackets, e.g. "Notes"
        // (docx).
        messageView.setText("\"" + item.getDisplayName() + "\" (" + item.fileAttribute.FileExtension + ") cannot be shown here. Export it to open it with another app.");
        ((ClassroomSubjectActivity) activity).activityResultCallbacks.put(83, new ChoiceCallback(this, (byte) 5));
    }

    @Override
    public final void release() {
        // Only the lecture reference is dropped; the views made by createView are kept.
        lecture = null;
    }
}
