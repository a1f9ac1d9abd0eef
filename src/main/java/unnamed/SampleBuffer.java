package unnamed;

import java.util.ArrayList;

/**
 * Queue of one track's media samples waiting to be read, with the format they came in and the
 * DRM session that decrypts them.
 */
public final class SampleBuffer {
    public final ArrayList samples = new ArrayList();
    public final Object eventDispatcher;
    public DrmSessionRef drmSession;
    public Object upstreamFormat;
    /** The latest time of a sample queued here, Long.MIN_VALUE while none is. */
    public long largestQueuedTimestampUs = Long.MIN_VALUE;

    public SampleBuffer(Object eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    /** Drops the queued samples; with resetUpstreamFormat the format they came in is forgotten too. */
    public void reset(boolean resetUpstreamFormat) {
        samples.clear();
        largestQueuedTimestampUs = Long.MIN_VALUE;
        if (resetUpstreamFormat) {
            upstreamFormat = null;
        }
    }
}
