/*
 * Receives media load lifecycle events for a period within a window. Each callback carries
 * LoadEventInfo and MediaLoadData, except the upstream discard callback, which gets only
 * MediaLoadData. Errors also report the IOException and whether the load was canceled.
 */
package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;

public interface LoadEventListener {
    void onLoadStarted(int windowIndex, PeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount);

    void onUpstreamDiscarded(int windowIndex, PeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadError(int windowIndex, PeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled);
}
