package unnamed;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;

/**
 * Receives the platform media metrics of a playback session; as a service client, runs a
 * request and completes the given executor's task with the answer.
 */
public interface MetricsListener {
    void onNetworkEvent(NetworkEvent event);

    void onPlaybackError(PlaybackErrorEvent event);

    void onPlaybackMetrics(PlaybackMetrics metrics);

    void onPlaybackState(PlaybackStateEvent event);

    void execute(RequestParams params, BillingExecutor completion);
}
