package unnamed;

import android.view.View;

import com.gallatec.qualera.ClassroomSubjectActivity;

/**
 * One way of showing a lecture material on the lecture screen: its view is made once, bound to
 * each material it shows, and released when another viewer takes its place.
 */
public abstract class ContentView {
    public final Object activity;
    public Object view;

    public ContentView(ClassroomSubjectActivity activity) {
        this.activity = activity;
    }

    public abstract View createView();

    public abstract void bind(TopicItem item);

    public abstract void release();
}
