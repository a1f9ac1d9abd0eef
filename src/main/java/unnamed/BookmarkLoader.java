/*
 * A ContentView that shows a material kept as a link. createView builds a centred vertical layout
 * of two texts and an Open Link button, bind fills the texts from a topic item and remembers its
 * link, and release forgets the link. createView must run before bind, because bind writes into
 * the views it creates.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatec.qualera.ClassroomSubjectActivity;

/** Shows a material kept at a web address: its description and a button that opens the link. */
public final class BookmarkLoader extends ContentView {
    public TextView titleView;
    public TextView linkView;
    public Button openButton;
    public String link;

    public BookmarkLoader(ClassroomSubjectActivity activity) {
        super(activity);
    }

    @Override
    public final View createView() {
        ClassroomSubjectActivity host = (ClassroomSubjectActivity) activity;
        LinearLayout layout = new LinearLayout(host);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Sixteen density-independent units are converted to pixels, and the cast truncates: at
        // density 2.0 the padding is 32 pixels, and at 1.5 it is 24.
        int padding = (int) (16 * host.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(host);
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linkView = new TextView(host);
        linkView.setGravity(Gravity.CENTER);
        layout.addView(linkView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        openButton = new Button(host);
        openButton.setText("Open Link");
        // The field is read when the button is clicked, not when the listener is set. The button
        // opens whatever link bind stored last, and null after release.
        openButton.setOnClickListener(v -> AppUtils.openUrl(host, link));
        layout.addView(openButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public final void bind(TopicItem item) {
        // The link is the file attribute's file name of the item.
        link = item.fileAttribute.Filename;
        String description = item.description;
        // A missing or empty description falls back to the item's display name.
        titleView.setText(description == null || description.isEmpty() ? item.getDisplayName() : description);
        linkView.setText(link);
    }

    @Override
    public final void release() {
        // Only the link is cleared; the texts keep showing the last bound item.
        link = null;
    }
}
