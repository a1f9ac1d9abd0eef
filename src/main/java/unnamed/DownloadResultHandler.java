package unnamed;

import android.content.Context;

/**
 * Receives the outcome of a queued material download: marks the item downloaded or failed, which
 * tells its listener, and shows the message unless the download was started silently.
 */
public final class DownloadResultHandler implements ResultCallback2 {
    public final DownloadItem item;
    public final boolean silent;
    public final Context context;

    public DownloadResultHandler(DownloadItem item, boolean silent, Context context) {
        this.item = item;
        this.silent = silent;
        this.context = context;
    }

    @Override
    public void onResult(Object result) {
        AnalysisResult outcome = (AnalysisResult) result;
        item.downloaded = outcome.success;
        item.setStatus(outcome.success ? "Downloaded" : "Failed");
        if (!silent) {
            AppUtils.showMessage(context, outcome.message, "Download Material");
        }
    }
}
