package unnamed;

import java.io.IOException;

public interface LoadEventListener {
    void onLoadStarted(int windowIndex, MediaPeriodKey mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData, int retryCount);

    void onUpstreamDiscarded(int windowIndex, MediaPeriodKey mediaPeriodId, LoadData mediaLoadData);

    void onLoadCompleted(int windowIndex, MediaPeriodKey mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData);

    void onLoadCanceled(int windowIndex, MediaPeriodKey mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData);

    void onLoadError(int windowIndex, MediaPeriodKey mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData, IOException error, boolean wasCanceled);
}
