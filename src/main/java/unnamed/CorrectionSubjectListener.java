/*
 * Turns each spinner pick into a freshly built report page: the picked subject, with the stored
 * result and text, goes to the HTML builder, whose output replaces the web view's content.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import java.util.ArrayList;

/** Reloads the correction page for the subject picked in the correction dialog's spinner. */
public final class CorrectionSubjectListener implements AdapterView.OnItemSelectedListener {
    public final AttemptResult result;
    public final ArrayList<String> subjects;
    public final String text;
    public final WebView webView;

    public CorrectionSubjectListener(AttemptResult result, ArrayList<String> subjects, String text, WebView webView) {
        this.result = result;
        this.subjects = subjects;
        this.text = text;
        this.webView = webView;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes subjects directly, so the list must follow the spinner's item
        // order.
        ArrayUtils.loadHtml(webView, ReportHtml.buildReportHtml(result, subjects.get(position), text));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
