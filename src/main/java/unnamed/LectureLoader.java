/*
 * Renders a topic item's cached file in a WebView. Images are wrapped in a page holding an img
 * tag, HTML files are shown as they are, and any other file is read as UTF-8 text and shown
 * escaped inside a pre block. createView must run before bind, because bind uses the web view it
 * makes; release blanks the page.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.gallatec.qualera.ClassroomSubjectActivity;
import com.qualera.cqu.LectureFileAttribute;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Shows an HTML, text or image material in a web view, from its decrypted copy in the cache. */
public final class LectureLoader extends ContentView {
    public WebView webView;

    public LectureLoader(ClassroomSubjectActivity activity) {
        super(activity);
    }

    @Override
    public final View createView() {
        webView = new WebView((ClassroomSubjectActivity) activity);
        // File access lets the page load the image and other local files relative to the base URL
        // that bind sets.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        return webView;
    }

    @Override
    public final void bind(TopicItem item) {
        LectureFileAttribute attribute = item.fileAttribute;
        File file = item.getCachedFile();
        // With no cached copy, a short message page is shown instead, loaded without a base URL.
        if (file == null || !file.exists()) {
            webView.loadDataWithBaseURL(null, "<p>The material could not be opened.</p>", "text/html", "utf-8", null);
            return;
        }
        String baseUrl = "file://" + file.getParent() + "/";
        String html;
        if (attribute.IsImage()) {
            html = "<html><body style='margin:0'><img style='width:100%;height:auto' src='" + TextUtils.htmlEncode(file.getName()) + "'/></body></html>";
        } else {
            String text = readText(file);
            html = attribute.IsHTML() ? text : "<html><body><pre style='white-space:pre-wrap'>" + TextUtils.htmlEncode(text) + "</pre></body></html>";
        }
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
    }

    public static String readText(File file) {
        try (InputStream input = new FileInputStream(file)) {
            // The buffer is sized from the file length, and the loop reads until the buffer is
            // full or the stream ends early; only the bytes actually read are decoded. A read
            // failure gives an empty string, which shows as an empty page.
            byte[] buffer = new byte[(int) file.length()];
            int read = 0;
            while (read < buffer.length) {
                int n = input.read(buffer, read, buffer.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    public final void release() {
        if (webView != null) {
            webView.loadUrl("about:blank");
        }
    }
}
