package unnamed;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gallatec.qualera.ClassroomSubjectActivity;
import com.zenvotro.nicev.NicePdfViewer;

import java.io.File;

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
        layout.addView(pdfViewer, new FrameLayout.LayoutParams(-1, -1));
        errorView = new TextView(host);
        errorView.setText("The material could not be opened.");
        errorView.setVisibility(View.GONE);
        layout.addView(errorView, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        return layout;
    }

    @Override
    public final void bind(TopicItem item) {
        release();
        File file = item.getCachedFile();
        try {
            pdfViewer.renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            errorView.setVisibility(View.GONE);
            pdfViewer.setVisibility(View.VISIBLE);
            pdfViewer.renderPages(true);
        } catch (Exception e) {
            pdfViewer.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void release() {
        if (pdfViewer != null && pdfViewer.renderer != null) {
            pdfViewer.renderer.close();
            pdfViewer.renderer = null;
        }
    }
}
