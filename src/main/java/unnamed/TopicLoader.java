/*
 * Builds one of two panels for a subject material and, for kind 0, keeps download rows in the
 * shared class adapter. createView must run before bind, since bind writes to the message view
 * that createView creates, and classAdapter must be assigned beforehand because both createView
 * and addTopic read it. Each bind of kind 0 rewrites the message for the item and adds its row at
 * most once.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.qualera.ClassroomSubjectActivity;
import com.gallatec.qualera.ProActActivity;

import java.util.ArrayList;

/**
 * Kind 0 lists the materials to download (a newer version of the one shown, or every topic when
 * all are downloaded at once), kind 1 tells that the material stays locked until the app is
 * activated.
 */
public final class TopicLoader extends ContentView {
    public final byte kind;
    public ClassListAdapter classAdapter;
    public TextView messageView;

    public TopicLoader(ClassroomSubjectActivity activity, byte kind) {
        super(activity);
        this.kind = kind;
    }

    /** Adds a download row for the material unless it is listed already. */
    public final void addTopic(TopicItem item) {
        // Rows are matched by the material object itself, not by name, so binding the same item
        // twice leaves one row, while a separate item with the same name gets a second row.
        ArrayList items = (ArrayList) classAdapter.items;
        for (Object listed : items) {
            if (((DownloadItem) listed).material == item) {
                return;
            }
        }
        DownloadItem download = new DownloadItem();
        download.material = item;
        download.title = item.getDisplayName();
        download.status = "Download";
        download.listener = new ChoiceCallback(classAdapter, (byte) 1);
        items.add(download);
        classAdapter.notifyDataSetChanged();
    }

    @Override
    public final View createView() {
        ClassroomSubjectActivity host = (ClassroomSubjectActivity) activity;
        LinearLayout layout = new LinearLayout(host);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp turned into pixels, e.g. 32 at a density of 2.
        int padding = (int) (16 * host.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        messageView = new TextView(host);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (kind == 0) {
            RecyclerView list = new RecyclerView(host);
            list.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.VERTICAL, false));
            // The list shares the adapter that addTopic fills, so rows added by bind show up here.
            list.setAdapter(classAdapter);
            layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            messageView.setText("This material is locked. Activate the app to unlock all materials.");
            Button activateButton = new Button(host);
            activateButton.setText("Activate");
            // The button only starts the activation screen; this panel is left as it is.
            activateButton.setOnClickListener(v -> host.startActivity(new Intent(host, ProActActivity.class)));
            layout.addView(activateButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    @Override
    public final void bind(TopicItem item) {
        // Kind 1 ignores the item, because its locked message was set once in createView.
        if (kind == 0) {
            messageView.setText("A newer version of \"" + item.getDisplayName() + "\" is available. Download it to continue.");
            addTopic(item);
        }
    }

    @Override
    public final void release() {
    }
}
