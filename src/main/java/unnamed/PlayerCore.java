package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Application-thread side of a player: the last applied playback snapshot, the media source
 * holders and the acknowledgements and discontinuity still pending from the playback thread.
 */
public final class PlayerCore {
    public PlaybackSnapshot playbackState;
    public final List holders = new ArrayList();
    public final TimelinePeriod scratchPeriod = new TimelinePeriod();
    public int pendingAcks;
    public int pendingReason;
    public boolean hasPendingDiscontinuity;
    public int maskedIndex = -1;
    public long maskedPositionMs;
    public int lastWindowIndex;
    public int lastDiscontinuityReason = -1;
    public long lastDiscontinuityPositionUs = -9223372036854775807L;

    public PlayerCore(PlaybackSnapshot initialState) {
        this.playbackState = initialState;
    }

    /** The masked window while a seek is pending, else the window of the current state. */
    public final int currentIndex() {
        return maskedIndex != -1 ? maskedIndex : lastWindowIndex;
    }

    /**
     * Makes snapshot the current state; a discontinuity records its reason, position and window.
     */
    public final void applyUpdate(PlaybackSnapshot snapshot, int changeReason, boolean discontinuity,
            int discontinuityReason, long discontinuityPositionUs, int discontinuityWindowIndex, boolean seekProcessed) {
        this.playbackState = snapshot;
        if (discontinuity) {
            lastDiscontinuityReason = discontinuityReason;
            lastDiscontinuityPositionUs = discontinuityPositionUs;
            if (discontinuityWindowIndex != -1) {
                lastWindowIndex = discontinuityWindowIndex;
            }
        }
    }
}
