package unnamed;

import android.webkit.WebView;

/** Loads generated report pages into web views. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** Pages are loaded against the assets folder, so they can name bundled styles and scripts. */
    public static void loadHtml(WebView webView, String html) {
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }
}
