/*
 * Takes an item from a Consumer callback, casts it to AnalysisResult and shows it in the stored
 * activity. When hasUrl is false, the url field's text goes into a message titled Analysis;
 * otherwise the url opens as an HTML dialog. Every mode value runs the same steps, so mode never
 * changes the outcome.
 */
package unnamed;

import com.gallatec.qualera.ResultHistoryActivity;

import java.util.function.Consumer;

/**
 * Shows an analysis report (an HTML page) in a sheet, or its text in a message when it has none.
 */
public final class AnalysisClickHandler implements Consumer {
    /**
     * Selects a branch in accept; branches 0, 1 and default are identical.
     */
    public final byte mode;
    public final ResultHistoryActivity activity;
    public AnalysisClickHandler(ResultHistoryActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch(this.mode) {
            case 0 : {

                int index = ResultHistoryActivity.DEFAULT_VALUE;
                final ResultHistoryActivity host = this.activity;
                // An argument that is not an AnalysisResult fails here with ClassCastException
                // before anything is shown.
                final AnalysisResult item = (AnalysisResult) obj;
                boolean hasUrl = item.hasUrl;
                String url = item.url;
                // Without a page, the url field is shown as message text instead of being loaded.
                if (!Boolean.valueOf(hasUrl)) {
                    AppUtils.showMessage(host, url, "Analysis");
                    return;
                }
                AppUtils.showHtmlDialog(host, url);
                return;
            }
            case 1: {
                int index = ResultHistoryActivity.DEFAULT_VALUE;
                final ResultHistoryActivity host = this.activity;
                final AnalysisResult item = (AnalysisResult) obj;
                boolean hasUrl = item.hasUrl;
                String url = item.url;
                if (!Boolean.valueOf(hasUrl)) {
                    AppUtils.showMessage(host, url, "Analysis");
                    return;
                }
                AppUtils.showHtmlDialog(host, url);
                return;
            }
            default:{
                int index = ResultHistoryActivity.DEFAULT_VALUE;
                final ResultHistoryActivity host = this.activity;
                final AnalysisResult item = (AnalysisResult) obj;
                boolean hasUrl = item.hasUrl;
                String url = item.url;
                if (!Boolean.valueOf(hasUrl)) {
                    AppUtils.showMessage(host, url, "Analysis");
                    return;
                }
                AppUtils.showHtmlDialog(host, url);
            }
        }
    }
}
