package unnamed;

import com.gallatec.qualera.ClassroomSubjectActivity;
import com.zenvotro.nicev.NicePdfViewer;

/**
 * Page-change listener of a lecture PDF: after the viewer's redraw it records the page reached
 * and the reading progress of the lecture (TypedRunnable's default kind).
 */
public final class PageChangeRecorder implements Runnable {
    public final Object activity;
    public final Object viewer;

    public PageChangeRecorder(ClassroomSubjectActivity activity, NicePdfViewer viewer) {
        this.activity = activity;
        this.viewer = viewer;
    }

    @Override
    public void run() {
        ((NicePdfViewer) viewer).post(new TypedRunnable(this, (byte) 30));
    }
}
