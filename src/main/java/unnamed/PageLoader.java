/*
 * Shows one lecture material in a PDF viewer stacked over a hidden, centred error message in a
 * FrameLayout. createView has to run before bind or release, since both use pdfViewer and
 * errorView. bind closes any open renderer, hands the item's cached file to a LectureNoteLoader
 * through a ResultDispatcher, and then shows either the viewer or the message.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gallatec.qualera.ClassroomSubjectActivity;
import com.zenvotro.nicev.NicePdfViewer;

/** Shows a PDF material page by page, from its decrypted copy in the cache. */
public final class PageLoader extends ContentView {
    public NicePdfViewer pdfViewer;
    public TextView errorView;

    public PageLoader(ClassroomSubjectActivity activity) {
        super(activity);
    }

    @Override
    public final View createView() {
        ClassroomSubjectActivity host = (ClassroomSubjectActivity) activity;
        FrameLayout layout = new FrameLayout(host);
        pdfViewer = new NicePdfViewer(host);
        pdfViewer.setOnPageChangedEvent(new PageChangeRecorder(host, pdfViewer));
        layout.addView(pdfViewer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorView = new TextView(host);
        errorView.setText("The material could not be opened.");
        errorView.setVisibility(View.GONE);
        layout.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        return layout;
    }

    @Override
    public final void bind(TopicItem item) {
        // Closing first keeps the previous material's renderer from staying open when a new item
        // is bound.
        release();
        new ResultDispatcher(new LectureNoteLoader((ClassroomSubjectActivity) activity, pdfViewer, item), (byte) 12).accept(item.getCachedFile());
        // Success is judged by whether a renderer is set as soon as accept returns, not through a
        // callback.
        boolean opened = pdfViewer.renderer != null;
        pdfViewer.setVisibility(opened ? View.VISIBLE : View.GONE);
        errorView.setVisibility(opened ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void release() {
        // Nulling renderer after close makes a repeated release, or one before any bind, do
        // nothing.
        if (pdfViewer != null && pdfViewer.renderer != null) {
            pdfViewer.renderer.close();
            pdfViewer.renderer = null;
        }
    }
}
